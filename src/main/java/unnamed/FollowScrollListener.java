package unnamed;

import android.widget.AbsListView;

import com.leon.cartoon.activity.AllFollowActivity;
import com.leon.cartoon.activity.FollowActivity;

/**
 * Loads the next page of the followed list when its footer comes into view; not while search
 * results show, before the first page is in, or while a page loads.
 */
public class FollowScrollListener implements AbsListView.OnScrollListener {
    /**
     * The constructor used sets exactly one of follow and all; onScroll checks follow first.
     */
    FollowActivity follow;
    AllFollowActivity all;

    public FollowScrollListener(FollowActivity activity) {
        follow = activity;
    }

    public FollowScrollListener(AllFollowActivity activity) {
        all = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Goes on only when the last row shows: with 5 first, 10 visible and 15 total, 5 + 10 is
        // not below 15.
        if (firstVisibleItem + visibleItemCount < totalItemCount)
            return;
        if (follow != null) {
            if (FollowActivity.hasMore(follow) && !FollowActivity.isSearching(follow)
                    && FollowActivity.getFollowList(follow) != null) {
                // hasMore stays off until the page is in
                FollowActivity.setHasMore(follow, false);
                // The offset is the number of rows already loaded, such as "20" after 20 rows.
                new LoadFollowsTask(follow, null).execute("" + FollowActivity.getFollowList(follow).size());
            }
        } else if (AllFollowActivity.getHasMore(all) && !AllFollowActivity.isLoading(all)
                && AllFollowActivity.getSearchResults(all) == null && AllFollowActivity.getFollowers(all) != null) {
            // Loading is set before the task starts, so the next scroll frames don't start it
            // again.
            AllFollowActivity.setLoading(all, true);
            new LoadAllFollowsTask(all, null).execute("" + AllFollowActivity.getFollowers(all).size());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
