package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.leon.cartoon.activity.AccountSettingActivity;

/**
 * Shows the rows anew once a sign-in has reached the backend.
 */
public class AccountSyncReceiver extends BroadcastReceiver {
    final AccountSettingActivity activity;

    public AccountSyncReceiver(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called on the main thread by default for a registered receiver, so views can be updated
        // here.
        activity.refreshAccountState();
    }
}
