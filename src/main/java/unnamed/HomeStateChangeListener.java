/*
 * Turns the pull-to-refresh state change into a reload of the home list's first page, or a
 * no-network toast.
 */
package unnamed;

import android.widget.Toast;

import com.leon.cartoon.activity.HomeActivity;
import com.leon.commons.widget.PullToRefreshListView;

/**
 * Pull to refresh (state 3) reloads the first page of the home list.
 */
public class HomeStateChangeListener implements StateChangeListener {

    final HomeActivity activity;

    public HomeStateChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(PullToRefreshListView view, int state) {
        if (state == 3) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                // Passing pageIndex makes HomeLoadTask replace the list and its adapter instead of
                // appending.
                new HomeLoadTask(activity, null).execute(activity.pageIndex);
            } else {
                // No task will end the refresh, so it is ended here.
                view.onRefreshComplete();
                Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
