package unnamed;

import android.view.View;
import android.widget.ListView;

import com.leon.cartoon.activity.CommentActivity;

/**
 * Whether the comment list shows its very top, so a pull-down may start.
 */
public class CommentTopChecker implements OnTopPullListener {
    final CommentActivity activity;

    public CommentTopChecker(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAtTop() {
        ListView list = CommentActivity.getChatListView(activity);
        View top = list.getChildAt(0);
        // All three must hold: the first row is adapter row 0, it exists, and it sits flush at the
        // top. A part-scrolled row 0 fails.
        return list.getFirstVisiblePosition() == 0 && top != null && top.getTop() == 0;
    }
}
