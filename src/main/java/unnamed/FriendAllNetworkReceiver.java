/*
 * For any broadcast it is registered for, it runs loadData only while the first load has not yet
 * finished and a network is available. Once the list has loaded, broadcasts are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.leon.cartoon.activity.FriendAllActivity;

/** When the network comes back, a list that never loaded loads. */
public class FriendAllNetworkReceiver extends BroadcastReceiver {
    final FriendAllActivity activity;

    public FriendAllNetworkReceiver(FriendAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (FriendAllActivity.isFirstLoad(activity) && NetworkUtil.isNetworkAvailable(context)) {
            activity.loadData();
        }
    }
}
