package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.leon.cartoon.activity.HomeActivity;

/**
 * Back online with an empty home list: loads it again. The sticky state sent on registering is
 * not a change.
 */
public class HomeNetworkReceiver extends BroadcastReceiver {

    final HomeActivity activity;

    public HomeNetworkReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null adapter means the list was never filled; once it has one, getting the network
        // back loads nothing here.
        if (!isInitialStickyBroadcast() && NetworkUtil.isNetworkAvailable(activity)
                && HomeActivity.getAdapter(activity) == null) {
            activity.loadData();
        }
    }
}
