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
    CartoonDetailActivity detail;
    CommentActivity thread;
    String cursor;

    public LoadCommentsTask(CartoonDetailActivity activity, Object unused) {
        detail = activity;
    }

    public LoadCommentsTask(CommentActivity activity, Object unused) {
        thread = activity;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        cursor = params[1];
        // the detail page shows the latest five
        if (detail != null)
            return CartoonDetailActivity.getApiClient(detail).getCommentList(params[0], "1", cursor, "5");
        return CommentActivity.getApiClient(thread).getCommentList(params[0], "1", cursor,
                CommentActivity.getPageSize(thread));
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        if (detail != null) {
            CartoonDetailActivity.setComments(detail, result);
            CartoonDetailActivity.getCommentList(detail).setAdapter(
                    new CommentListAdapter(detail, result, CartoonDetailActivity.getCommentList(detail)));
            boolean none = result == null || result.isEmpty();
            CartoonDetailActivity.getCommentTitle(detail).setText(
                    result == null ? "评论加载失败" : none ? "还没有评论，快来抢沙发" : "最新评论");
            CartoonDetailActivity.getMoreCommentImage(detail).setVisibility(none ? View.GONE : View.VISIBLE);
            CartoonDetailActivity.getLoadingProgress(detail).setVisibility(View.GONE);
            return;
        }
        ListView list = CommentActivity.getChatListView(thread);
        if (result != null) {
            Collections.reverse(result);
            if (cursor.equals("0")) {
                CommentActivity.setCommentList(thread, result);
                CommentActivity.setCommentAdapter(thread, new CommentListAdapter(thread, result, list));
                list.setAdapter(CommentActivity.getCommentAdapter(thread));
            } else {
                CommentActivity.setReplyList(thread, result);
                CommentActivity.getCommentList(thread).addAll(0, result);
                CommentActivity.getCommentAdapter(thread).notifyDataSetChanged();
            }
            // the first page opens at its newest comment, an older page ends where the list began
            list.setSelection(result.size());
        } else {
            thread.showToast("评论加载失败");
        }
        // a new layout of the list also closes the pull-down bar
        list.requestLayout();
        CommentActivity.getLoadingLayout(thread).setVisibility(View.GONE);
        CommentActivity.setLoading(thread, false);
    }
}
