package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class LoadMoreCommentsTask extends
        AsyncTask<String, String, ArrayList<CartoonDetail>> {
    final DetailFragment fragment;

    LoadMoreCommentsTask(DetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    protected ArrayList<CartoonDetail> doInBackground(String... params) {
        if (fragment.getActivity() == null)
            return null;
        // Mode "1" with the last comment's postId as cursor fetches older comments. It assumes
        // comments is not empty, which the scroll listener checks.
        fragment.olderComments = fragment.apiClient.getCommentList(fragment.info.getCartoonId(),
                "1", fragment.comments.get(fragment.comments.size() - 1).getPostId(),
                fragment.pageSize);                                                             //从服务器获取更早的评论
        return fragment.olderComments;
    }

    @Override
    protected void onPostExecute(ArrayList<CartoonDetail> result) {

        if (result != null && result.size() != 0) {
            // An empty or null page sets loadMoreBusy to true, which stops further paging.
            fragment.loadMoreBusy = false;
            fragment.comments.addAll(fragment.olderComments);
            fragment.commentAdapter.notifyDataSetChanged();
        } else {
            fragment.loadMoreBusy = true;
        }
        fragment.footLoadingLayout.setVisibility(View.GONE);
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.loadingText.setVisibility(View.GONE);
        super.onPostExecute(result);
    }

}
