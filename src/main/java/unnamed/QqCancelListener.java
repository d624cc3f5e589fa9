/*
 * Dismisses the QQ log-off confirmation and leaves the QQ sign-in unchanged.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.AccountSettingActivity;

/**
 * Keeps the QQ account bound: hides the log-off confirmation.
 */
public class QqCancelListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    public QqCancelListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only hides the view; no prefs are cleared, unlike the confirm button.
        AccountSettingActivity.getQqConfirmLayout(activity).setVisibility(View.GONE);
    }
}
