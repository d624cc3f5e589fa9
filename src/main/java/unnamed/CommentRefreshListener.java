package unnamed;

import com.leon.cartoon.activity.CommentActivity;

import java.util.ArrayList;

/**
 * A pull at the top of the thread loads the comments before the oldest one shown.
 */
public class CommentRefreshListener implements OnRefreshAdapterDataListener {
    final CommentActivity activity;

    public CommentRefreshListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ArrayList comments = CommentActivity.getCommentList(activity);
        // The oldest shown comment sits at index 0 and its post id is the cursor; with no comments
        // the cursor is "0".
        String cursor = comments == null || comments.isEmpty() ? "0" : ((CartoonDetail) comments.get(0)).getPostId();
        // Set before the task starts, so the scroll listener holds off another top refresh.
        CommentActivity.setLoading(activity, true);
        new LoadCommentsTask(activity, null).execute(CommentActivity.getCommentId(activity), cursor);
    }
}
