/*
 * Redraws a friend list when the chat broadcast arrives, for either FriendCircleFragment or
 * FriendActivity depending on which constructor built it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.leon.cartoon.activity.FriendActivity;

//所属页面：FriendCircleFragment, FriendActivity
public class FriendRefreshReceiver extends BroadcastReceiver {
    final FriendCircleFragment fragment;
    FriendActivity activity;

    FriendRefreshReceiver(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }

    public FriendRefreshReceiver(FriendActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An instance built for the activity gets its adapter from FriendActivity.getAdapter;
        // otherwise the fragment's adapter is used. Either may be null before data loads, and the
        // null check then skips the redraw.
        BaseAdapter adapter = activity != null ? FriendActivity.getAdapter(activity) : fragment.friendAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
