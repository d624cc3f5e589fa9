/*
 * Fetches comments newer than the first one shown and puts them at the head of the activity's data
 * list. It then refreshes the adapter created by GgListLoadTask. GgRefreshReceiver starts this
 * task on each broadcast.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.cartoon.activity.GgActivity;

import java.util.ArrayList;

/**
 * 加载评论列表
 */
public class GgNewerLoadTask extends AsyncTask<String, Void, ArrayList<CartoonDetail>> {
    final GgActivity activity;

    /**
     * The constructor is package-private; GgRefreshReceiver, in this package, creates the task.
     */
    GgNewerLoadTask(GgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected ArrayList<CartoonDetail> doInBackground(String... params) {
        // Asks for type "2" comments after the first item's postId. When the list is empty it asks
        // from "0". The full list load uses type "1".
        GgActivity.setCommentList(activity, GgActivity.getApiClient(activity)
                .getCommentList(GgActivity.getNotice(activity).getId(),
                        "2",
                        (GgActivity.getDataList(activity).size() == 0 ? "0"
                                : ((CartoonDetail) GgActivity.getDataList(activity).get(0)).getPostId()),
                        GgActivity.getPageSize(activity)));
        // The result is also stored on the activity as its comment list, which onPostExecute reads
        // back for the insert.
        return GgActivity.getCommentList(activity);
    }

    @Override
    protected void onPostExecute(ArrayList<CartoonDetail> result) {
        if (result != null) {
            if (result.size() != 0) {
                // addAll at index 0 keeps the fetched block in order ahead of the old rows:
                // fetched [a, b] before existing [x, y] gives [a, b, x, y]. A null or empty result
                // changes nothing and leaves the no-comment text as it was.
                GgActivity.getDataList(activity).addAll(0,
                        GgActivity.getCommentList(activity));
                GgActivity.getAdapter(activity).notifyDataSetChanged();
                GgActivity.getNoCommentText(activity).setVisibility(View.GONE);
            }
        }
        super.onPostExecute(result);
    }
}
