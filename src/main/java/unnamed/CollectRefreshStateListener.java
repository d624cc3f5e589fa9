/*
 * Pull-to-refresh listener for the collections list: only state 3 triggers work, starting
 * LoadCollectsTask when a network is available.
 */
package unnamed;

import android.widget.Toast;

import com.leon.cartoon.activity.CollectFragment;
import com.leon.commons.widget.PullToRefreshListView;

/**
 * Pull to refresh (state 3) loads the collections from the server again.
 */
public class CollectRefreshStateListener implements StateChangeListener {

    final CollectFragment activity;

    public CollectRefreshStateListener(CollectFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(PullToRefreshListView view, int state) {
        // Any other state is ignored.
        if (state == 3) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                new LoadCollectsTask(activity).execute(new String[] { "" });
            } else {
                // No load starts without a network, so the refresh is ended here before the toast.
                view.onRefreshComplete();
                Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
