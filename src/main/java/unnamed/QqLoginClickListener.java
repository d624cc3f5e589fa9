package unnamed;

import android.view.View;

import com.leon.cartoon.activity.AccountSettingActivity;

/**
 * The QQ row: a bound account asks to confirm the log-off, an unbound one signs in.
 */
public class QqLoginClickListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    public QqLoginClickListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A stored QQ token counts as bound. The log-off then waits for the confirmation instead
        // of dropping the sign-in on the first tap.
        if (AccountSettingActivity.getShareHelper(activity).isQqAuthorized()) {
            AccountSettingActivity.getQqConfirmLayout(activity).setVisibility(View.VISIBLE);
        } else {
            activity.updateAccount(1);
        }
    }
}
