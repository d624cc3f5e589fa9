/*
 * Fetches comments newer than the first one in DetailFragment's list when the comment broadcast
 * arrives, and inserts them at the front.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class RefreshCommentsTask extends
        AsyncTask<String, String, ArrayList<CartoonDetail>> {
    final DetailFragment fragment;

    RefreshCommentsTask(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<CartoonDetail> doInBackground(String... params) {
        if (fragment.getActivity() == null)
            return null;
        // Mode "2" uses the first comment's postId as its cursor, or "0" when the list is empty.
        fragment.newComments = fragment.apiClient.getCommentList(fragment.info.getCartoonId(),
                "2",
                fragment.comments.size() == 0 ?
                        "0" : fragment.comments.get(0).getPostId(), fragment.pageSize);
        return fragment.newComments;
    }

    @Override
    protected void onPostExecute(ArrayList<CartoonDetail> result) {
        if (result != null && result.size() != 0) {
            // Inserting at index 0 keeps the fetched batch ahead of the existing comments. An
            // empty or null batch changes nothing.
            fragment.comments.addAll(0, fragment.newComments);
            fragment.commentAdapter.notifyDataSetChanged();
            fragment.noCommentView.setVisibility(View.GONE);
        }
        super.onPostExecute(result);
    }

}
