/*
 * Drives paging of the circle list from scroll events. The visible loading footer doubles as the
 * flag for a load in progress.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.leon.cartoon.activity.FriendAllActivity;

/** Loads the next page when the list's end shows, the last page was full and no load runs. */
public class FriendAllScrollListener implements AbsListView.OnScrollListener {
    final FriendAllActivity activity;

    public FriendAllScrollListener(FriendAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row must be visible, and the previous page must hold exactly pageSize items,
        // since a shorter page means the end was reached. The footer must also be hidden, so no
        // load is running. pageSize is a string and is parsed on each check.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && activity.pendingItems.size() == Integer.parseInt(activity.pageSize)
                && FriendAllActivity.getLoadLayout(activity).getVisibility() != View.VISIBLE) {
            FriendAllActivity.getLoadLayout(activity).setVisibility(View.VISIBLE);
            FriendAllActivity.getLoadProgress(activity).setVisibility(View.VISIBLE);
            // The offset is the count of rows already shown, for example "40" after two pages of
            // 20.
            new FriendAllLoadTask(activity, null).execute("" + activity.items.size());
        }
    }
}
