/*
 * Loads the first page of comments for DetailFragment's comic. The background step stores the
 * server list in fragment.comments. onPostExecute sets the paging state, the no-comment label and
 * a new adapter over that list, then hides the footer rows.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class InitialCommentsTask extends
        AsyncTask<String, String, ArrayList<CartoonDetail>> {
    final DetailFragment fragment;

    InitialCommentsTask(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<CartoonDetail> doInBackground(String... params) {
        // A fragment that is no longer attached returns null and skips the request.
        if (fragment.getActivity() == null)
            return null;
        
        //向服务器请求评论数据
        fragment.comments = fragment.apiClient.getCommentList(fragment.info.getCartoonId(),
                "1", "0", fragment.pageSize);
        return fragment.comments;
    }

    @Override
    protected void onPostExecute(ArrayList<CartoonDetail> result) {
        // Only a non-empty first page enables paging. A null or empty page keeps loadMoreBusy true
        // and shows the no-comment label.
        if (result != null && result.size() != 0) {
            fragment.loadMoreBusy = false;
            fragment.noCommentView.setVisibility(View.GONE);
        } else {
            fragment.noCommentView.setVisibility(View.VISIBLE);
            fragment.loadMoreBusy = true;
        }
        if (fragment.getActivity() != null) {
            // The adapter wraps fragment.comments itself, so later appends and inserts by the
            // other comment tasks appear after notifyDataSetChanged.
            fragment.commentAdapter = new CommentListAdapter(fragment.getActivity(),fragment.comments,fragment.listView);
            fragment.listView.setAdapter(fragment.commentAdapter);
        }
        fragment.footLoadingLayout.setVisibility(View.GONE);
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.loadingText.setVisibility(View.GONE);
        super.onPostExecute(result);
    }

}
