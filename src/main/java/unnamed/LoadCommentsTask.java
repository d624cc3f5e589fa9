package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.leon.cartoon.activity.CartoonDetailActivity;
import com.leon.cartoon.activity.CommentActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads comments of a cartoon (params: cartoon id, cursor), newest first from the server: the
 * latest few for the detail page, or a page of the comment screen's thread, which reads from the
 * oldest down. A cursor other than "0" asks for the page before that comment.
 */
public class LoadCommentsTask extends AsyncTask<String, String, ArrayList> {
    /**
     * Only one of the two screens is set, by the constructor used; the null one selects the other
     * branch everywhere.
     */
    CartoonDetailActivity detailActivity;
    CommentActivity commentActivity;
    String cursor;

    public LoadCommentsTask(CartoonDetailActivity activity, Object unused) {
        detailActivity = activity;
    }

    public LoadCommentsTask(CommentActivity activity, Object unused) {
        commentActivity = activity;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        // Kept for onPostExecute, where "0" marks a first page and anything else an older one.
        cursor = params[1];
        // the detail page shows the latest five
        if (detailActivity != null)
            return CartoonDetailActivity.getApiClient(detailActivity).getCommentList(params[0], "1", cursor, "5");
        return CommentActivity.getApiClient(commentActivity).getCommentList(params[0], "1", cursor,
                CommentActivity.getPageSize(commentActivity));
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        if (detailActivity != null) {
            CartoonDetailActivity.setComments(detailActivity, result);
            CartoonDetailActivity.getCommentList(detailActivity).setAdapter(
                    new CommentListAdapter(detailActivity, result, CartoonDetailActivity.getCommentList(detailActivity)));
            // The adapter gets the result even when null; only the title tells a failed load from
            // an empty thread.
            boolean none = result == null || result.isEmpty();
            CartoonDetailActivity.getCommentTitle(detailActivity).setText(
                    result == null ? "评论加载失败" : none ? "还没有评论，快来抢沙发" : "最新评论");
            CartoonDetailActivity.getMoreCommentImage(detailActivity).setVisibility(none ? View.GONE : View.VISIBLE);
            CartoonDetailActivity.getLoadingProgress(detailActivity).setVisibility(View.GONE);
            return;
        }
        ListView list = CommentActivity.getChatListView(commentActivity);
        if (result != null) {
            // The server sends newest first; reversing puts the oldest at the top so the thread
            // reads downward.
            Collections.reverse(result);
            if (cursor.equals("0")) {
                CommentActivity.setCommentList(commentActivity, result);
                CommentActivity.setCommentAdapter(commentActivity, new CommentListAdapter(commentActivity, result, list));
                list.setAdapter(CommentActivity.getCommentAdapter(commentActivity));
            } else {
                CommentActivity.setReplyList(commentActivity, result);
                // An older page goes in front of the rows already shown, keeping the list oldest
                // first.
                CommentActivity.getCommentList(commentActivity).addAll(0, result);
                CommentActivity.getCommentAdapter(commentActivity).notifyDataSetChanged();
            }
            // the first page opens at its newest comment, an older page ends where the list began
            list.setSelection(result.size());
        } else {
            commentActivity.showToast("评论加载失败");
        }
        // a new layout of the list also closes the pull-down bar
        list.requestLayout();
        // Both success and failure reach here, so the loading flag is cleared on either outcome.
        CommentActivity.getLoadingLayout(commentActivity).setVisibility(View.GONE);
        CommentActivity.setLoading(commentActivity, false);
    }
}
