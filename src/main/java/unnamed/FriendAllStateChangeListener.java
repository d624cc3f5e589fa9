/*
 * Listener handed to the pull-to-refresh list. Any state other than 3 is passed over.
 */
package unnamed;

import android.widget.Toast;

import com.leon.cartoon.activity.FriendAllActivity;
import com.leon.commons.widget.PullToRefreshListView;

/** Pull to refresh: state 3 reloads the first page; the load task ends the refresh. */
public class FriendAllStateChangeListener implements StateChangeListener {
    final FriendAllActivity activity;

    public FriendAllStateChangeListener(FriendAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(PullToRefreshListView view, int state) {
        if (state != 3) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // The empty argument makes the task start at offset 0 and replace the old rows.
            new FriendAllLoadTask(activity, null).execute("");
        } else {
            // Without a network no task runs, so the refresh is ended here; otherwise the list
            // would stay in its refreshing state.
            view.onRefreshComplete();
            Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
        }
    }
}
