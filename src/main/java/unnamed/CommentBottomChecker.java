/*
 * Tells whether the comment list is scrolled to its end, for callers of BottomChecker.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.leon.cartoon.activity.CommentActivity;

/**
 * Whether the comment list shows its last row in full.
 */
public class CommentBottomChecker implements BottomChecker {
    final CommentActivity activity;

    public CommentBottomChecker(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAtBottom() {
        ListView list = CommentActivity.getChatListView(activity);
        View last = list.getChildAt(list.getChildCount() - 1);
        // An empty list has no child, so it counts as at the bottom. Otherwise the last child's
        // bottom edge must fit inside the list and the adapter's final position must be visible.
        return last == null || last.getBottom() <= list.getHeight()
                && list.getLastVisiblePosition() == list.getCount() - 1;
    }
}
