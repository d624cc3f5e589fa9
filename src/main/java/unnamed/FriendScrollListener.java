/*
 * Pages the friend list. It starts a FriendLoadTask for the next page when the last row is visible
 * and the previous page came back full.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.leon.cartoon.activity.FriendActivity;

/** Loads the next page when the list's end shows, the last page was full and no load runs. */
public class FriendScrollListener implements AbsListView.OnScrollListener {
    final FriendActivity activity;

    public FriendScrollListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A short previous page means the end was reached. A visible load footer marks a load in
        // flight, so scrolling starts at most one load at a time. Example: pageSize "10", 20 rows
        // shown and 10 pending rows. The footer shows and the task gets "20", so it appends rows
        // 20 to 29.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && activity.pendingItems.size() == Integer.parseInt(activity.pageSize)
                && FriendActivity.getLoadLayout(activity).getVisibility() != View.VISIBLE) {
            // Showing the footer first acts as the busy flag that FriendLoadTask clears in
            // onPostExecute.
            FriendActivity.getLoadLayout(activity).setVisibility(View.VISIBLE);
            FriendActivity.getLoadProgress(activity).setVisibility(View.VISIBLE);
            new FriendLoadTask(activity, null).execute("" + activity.items.size());
        }
    }
}
