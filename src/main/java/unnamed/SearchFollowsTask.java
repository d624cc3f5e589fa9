/*
 * Searches the follows on a worker thread with the keyword that the constructor takes from the
 * search box on the UI thread. onPostExecute closes the progress dialog and marks the activity as
 * searching. It then replaces the list's adapter with one over the matches and lets
 * LoadFollowsTask.show set the footer and empty-state views.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.FollowActivity;

import java.util.ArrayList;

/**
 * Shows the followed accounts whose name holds the search box's text in place of the list.
 */
public class SearchFollowsTask extends AsyncTask<String, String, ArrayList> {
    final FollowActivity activity;
    final String word;

    public SearchFollowsTask(FollowActivity activity, Object unused) {
        this.activity = activity;
        word = FollowActivity.getSearchEdit(activity).getText().toString().trim();
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return LoadFollowsTask.search(FollowActivity.getApiClient(activity), word);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        FollowActivity.getProgressDialog(activity).dismiss();
        // The flag is set before the list and adapter are swapped, in the same UI-thread pass.
        FollowActivity.setSearching(activity, true);
        // A null result, meaning the search failed, becomes an empty list so the adapter has data.
        // show still learns that result was null.
        FollowActivity.setSearchList(activity, result == null ? new ArrayList() : result);
        FollowActivity.setFollowAdapter(activity, new AccountListAdapter(activity.getSupportFragmentManager(),
                activity, FollowActivity.getSearchList(activity), FollowActivity.getFollowListView(activity)));
        FollowActivity.getFollowListView(activity).setAdapter(FollowActivity.getFollowAdapter(activity));
        LoadFollowsTask.show(FollowActivity.getSearchList(activity), result == null, false,
                FollowActivity.getFootProgress(activity), FollowActivity.getFootText(activity),
                FollowActivity.getNoDataLayout(activity), FollowActivity.getNoDataText(activity), "没有找到相关账号");
    }
}
