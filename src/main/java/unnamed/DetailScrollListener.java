/*
 * Pages DetailFragment's comments. When the list reaches its end and no load is running, it marks
 * loading as busy and asks the fragment for more comments, or hides the footer if there are none
 * yet.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

class DetailScrollListener implements AbsListView.OnScrollListener {
    final DetailFragment fragment;

    DetailScrollListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    //滑到ListView底部时，加载更多评论
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // While a task is running, or after the last page, every scroll event returns here.
        if (fragment.loadMoreBusy == true)
            return;
        // For example, first visible 5, 6 visible and 11 total rows (header, 9 comments, footer)
        // gives 11 >= 11. The second test covers a list short enough to fit on screen.
        if ((firstVisibleItem + visibleItemCount >= totalItemCount)
                || (visibleItemCount >= totalItemCount)) {
            // Set before the task starts, so the burst of onScroll calls during one fling starts
            // only one request.
            fragment.loadMoreBusy = true;
            if (fragment.comments != null && fragment.comments.size() != 0) {
                fragment.loadMoreComments();
            } else {
                fragment.loadMoreBusy = true;
                fragment.footLoadingLayout.setVisibility(View.GONE);
                fragment.loadingBar.setVisibility(View.GONE);
                fragment.loadingText.setVisibility(View.GONE);
            }
        }
    }
}
