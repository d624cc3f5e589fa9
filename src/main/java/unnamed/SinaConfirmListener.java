package unnamed;

import android.content.Context;
import android.view.View;

import com.leon.cartoon.activity.AccountSettingActivity;

/**
 * Logs the Weibo account off: forgets its sign-in and its shown name, then shows the row unbound.
 */
public class SinaConfirmListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    public SinaConfirmListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears every key of the Weibo store, not only the token; the shown name lives in the
        // account store, so it is removed separately.
        activity.getSharedPreferences(LoginKeys.WEIBO_PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        activity.getSharedPreferences(PrefNames.ACCOUNT_PREFS, Context.MODE_PRIVATE).edit().remove("sina_name").commit();
        // The confirm row is hidden before the refresh redraws the account rows.
        AccountSettingActivity.getSinaConfirmLayout(activity).setVisibility(View.GONE);
        activity.refreshAccountState();
    }
}
