/*
 * Cancel button of the Weibo log-off prompt. It sets the confirmation layout to GONE, so it takes
 * no space, and leaves the stored sign-in untouched.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.AccountSettingActivity;

/**
 * Keeps the Weibo account bound: hides the log-off confirmation.
 */
public class SinaCancelListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    public SinaCancelListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountSettingActivity.getSinaConfirmLayout(activity).setVisibility(View.GONE);
    }
}
