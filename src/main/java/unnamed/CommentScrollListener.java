package unnamed;

import android.widget.AbsListView;

import com.leon.cartoon.activity.CommentActivity;

/**
 * Lets the thread load older comments when it comes to rest at its top, except while a load
 * runs.
 */
public class CommentScrollListener implements AbsListView.OnScrollListener {
    final CommentActivity activity;

    public CommentScrollListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Top refresh is blocked only while a load runs and row 0 shows; either alone still allows
        // it.
        CommentActivity.getPullDownView(activity).setIsCloseTopAllowRefersh(
                !(CommentActivity.isLoading(activity) && firstVisibleItem == 0));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The pull view is told only when the list comes to rest at its very top, not on every
        // scroll frame.
        if (scrollState == SCROLL_STATE_IDLE && new CommentTopChecker(activity).isAtTop())
            CommentActivity.getPullDownView(activity).onTopVisible();
    }
}
