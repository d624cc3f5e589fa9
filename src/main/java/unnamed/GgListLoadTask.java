/*
 * Loads the first page of comments for the activity's notice and stores it as the activity's data
 * list. On the UI thread it builds a fresh CommentListAdapter over that list, toggles the
 * no-comment text and hides the footer and loading views. GgNewerLoadTask later prepends to the
 * data list stored here and refreshes the adapter set here.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.cartoon.activity.GgActivity;

import java.util.ArrayList;

/**
 * 评论列表加载任务
 *
 */
public class GgListLoadTask extends AsyncTask<String, Void, ArrayList<CartoonDetail>> {
    final GgActivity activity;

    public GgListLoadTask(GgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected ArrayList<CartoonDetail> doInBackground(String... params) {
        // The arguments are the notice id, type "1", cursor "0" and the page size. The list is
        // stored on the activity from the background thread before it is returned.
        GgActivity.setDataList(activity, GgActivity.getApiClient(activity).getCommentList(GgActivity.getNotice(activity).getId(),
                "1", "0", GgActivity.getPageSize(activity)));
        return GgActivity.getDataList(activity);
    }

    @Override
    protected void onPostExecute(ArrayList<CartoonDetail> result) {
        if (result == null || result.size() == 0) {
            GgActivity.getNoCommentText(activity).setVisibility(View.VISIBLE);
            GgActivity.setHasMore(activity, true);
        } else {
            GgActivity.setHasMore(activity, false);
            GgActivity.getNoCommentText(activity).setVisibility(View.GONE);
        }
        if (activity != null) {
            // Every run builds a new adapter and replaces any previous one, so the list view shows
            // the data list from this load.
            GgActivity.setAdapter(activity, new CommentListAdapter(this.activity,
                    GgActivity.getDataList(activity), GgActivity.getListView(activity)));
            GgActivity.getListView(activity).setAdapter(GgActivity.getAdapter(activity));
        }

        // The footer and loading views are hidden whatever the result, including null.
        GgActivity.getFootLayout(activity).setVisibility(View.GONE);
        GgActivity.getLoadingBar(activity).setVisibility(View.GONE);
        GgActivity.getLoadingText(activity).setVisibility(View.GONE);

        super.onPostExecute(result);
    }

}
