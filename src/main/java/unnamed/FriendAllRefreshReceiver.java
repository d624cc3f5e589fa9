package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.leon.cartoon.activity.FriendAllActivity;

/** New circle messages: the rows redraw their unread badges. */
public class FriendAllRefreshReceiver extends BroadcastReceiver {
    final FriendAllActivity activity;

    public FriendAllRefreshReceiver(FriendAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The adapter is null until the first load.
        if (FriendAllActivity.getAdapter(activity) != null) {
            // Redraws the rows held; no request runs and the list keeps its rows.
            FriendAllActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }
}
