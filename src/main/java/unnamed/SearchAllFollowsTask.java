/*
 * Runs a follow search off the UI thread and shows the matches in the follow list. The keyword is
 * read once in the constructor, on the UI thread, because doInBackground runs on a worker that
 * must not touch views. onPostExecute then dismisses the progress dialog, stores the results on
 * the activity and gives the list a new adapter over them. Last, it hands the footer and
 * empty-state views to LoadFollowsTask.show.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.AllFollowActivity;

import java.util.ArrayList;

/**
 * Shows the followed accounts whose name holds the search box's text in place of the list.
 */
public class SearchAllFollowsTask extends AsyncTask<String, String, ArrayList> {
    final AllFollowActivity activity;
    final String word;

    public SearchAllFollowsTask(AllFollowActivity activity, Object unused) {
        this.activity = activity;
        word = AllFollowActivity.getSearchEdit(activity).getText().toString().trim();
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return LoadFollowsTask.search(AllFollowActivity.getApiClient(activity), word);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        AllFollowActivity.getProgressDialog(activity).dismiss();
        // A failed search (null) is stored as an empty list, so the adapter never wraps null. show
        // is still told whether result was null.
        AllFollowActivity.setSearchResults(activity, result == null ? new ArrayList() : result);
        AllFollowActivity.setSearchAdapter(activity, new AccountListAdapter(activity.getSupportFragmentManager(),
                activity, AllFollowActivity.getSearchResults(activity), AllFollowActivity.getFollowList(activity)));
        AllFollowActivity.getFollowList(activity).setAdapter(AllFollowActivity.getSearchAdapter(activity));
        LoadFollowsTask.show(AllFollowActivity.getSearchResults(activity), result == null, false,
                AllFollowActivity.getFootProgress(activity), AllFollowActivity.getFootText(activity),
                AllFollowActivity.getNoDataLayout(activity), AllFollowActivity.getNoDataText(activity), "没有找到相关账号");
    }
}
