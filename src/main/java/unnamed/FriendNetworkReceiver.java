/*
 * Reacts to network broadcasts by starting the friend list's load. It does so only while the list
 * has never loaded and a connection exists.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.leon.cartoon.activity.FriendActivity;

/** When the network comes back, a list that never loaded loads. */
public class FriendNetworkReceiver extends BroadcastReceiver {
    final FriendActivity activity;

    public FriendNetworkReceiver(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // isFirstLoad turns false only once FriendLoadTask has set the adapter, so later
        // broadcasts do nothing.
        if (FriendActivity.isFirstLoad(activity) && NetworkUtil.isNetworkAvailable(context)) {
            activity.loadData();
        }
    }
}
