package unnamed;

import android.view.View;

import com.leon.cartoon.activity.AccountSettingActivity;

/**
 * The Weibo row: a bound account asks to confirm the log-off, an unbound one signs in.
 */
public class SinaLoginClickListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    public SinaLoginClickListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A bound account is not logged off here: the confirm row shows, and SinaConfirmListener
        // logs off when it is tapped.
        if (AccountSettingActivity.getShareHelper(activity).isWeiboLoggedIn()) {
            AccountSettingActivity.getSinaConfirmLayout(activity).setVisibility(View.VISIBLE);
        } else {
            activity.updateAccount(0);
        }
    }
}
