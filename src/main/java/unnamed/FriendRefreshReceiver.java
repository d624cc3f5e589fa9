package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//所属页面：FriendCircleFragment
class FriendRefreshReceiver extends BroadcastReceiver {
    final FriendCircleFragment fragment;

    FriendRefreshReceiver(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The adapter is null until the first successful load.
        if (fragment.friendAdapter != null) {
            fragment.friendAdapter.notifyDataSetChanged();
        }
    }

}
