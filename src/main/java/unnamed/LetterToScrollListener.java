/*
 * Scroll listener for the chat list. It keeps the activity's auto-scroll flag and the pull-down
 * view's top refresh in step with the scroll position, and triggers the top refresh when scrolling
 * stops at the top.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.leon.cartoon.activity.LetterToActivity;

public class LetterToScrollListener implements AbsListView.OnScrollListener {
    final LetterToActivity activity;
    public LetterToScrollListener(LetterToActivity letterToActivity) {
        activity = letterToActivity;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (LetterToActivity.getPullDownView(activity) != null) {
            // At the top, once the scrolling flag is set, auto-scroll turns off so new messages do
            // not move the view, and the pull-down's top refresh is blocked.
            if (LetterToActivity.isScrolling(activity) && firstVisibleItem == 0) {
                LetterToActivity.setAutoScroll(activity, false);
                LetterToActivity.getPullDownView(activity).setIsCloseTopAllowRefersh(false);
                return;
            }
            // Anywhere else, or before the flag is set, both are switched back on.
            LetterToActivity.setAutoScroll(activity, true);
            LetterToActivity.getPullDownView(activity).setIsCloseTopAllowRefersh(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Refresh runs only when the child found sits exactly at top 0.
        if (scrollState == SCROLL_STATE_IDLE) {
            // getChildAt indexes the visible children, so this fetches the child whose index
            // equals the first visible position, or null when there is none.
            View firstVisibleItem = LetterToActivity.getChatListView(activity).getChildAt(LetterToActivity.getChatListView(activity).
                    getFirstVisiblePosition());
            // A null child does nothing, and so does any scroll state other than idle.
            if (firstVisibleItem != null) {
                if (firstVisibleItem.getTop() != 0) {
                    return;
                }
                LetterToActivity.getPullDownView(activity).onTopVisible();
                return;
            }
        }
    }
}
