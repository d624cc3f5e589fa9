package unnamed;

import android.content.Context;
import android.view.View;

import com.leon.cartoon.activity.AccountSettingActivity;

/**
 * Logs the QQ account off: forgets its sign-in and its shown name, then shows the row unbound.
 */
public class QqConfirmListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    public QqConfirmListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing the whole QQ prefs file drops the token, so isQqAuthorized reads false
        // afterwards. commit writes synchronously, so the refresh below already sees the cleared
        // state.
        activity.getSharedPreferences(LoginKeys.QQ_PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        activity.getSharedPreferences(PrefNames.ACCOUNT_PREFS, Context.MODE_PRIVATE).edit().remove("qq_name").commit();
        AccountSettingActivity.getQqConfirmLayout(activity).setVisibility(View.GONE);
        activity.refreshAccountState();
    }
}
