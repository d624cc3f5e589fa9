/*
 * Runs in two halves: the background half parses the start row, fetches every followed account and
 * slices one page, and the UI half reads the from and more fields that half left behind. Start row
 * 0 swaps in a fresh list and adapter on the activity; any later row appends the page to the
 * current list. It then stores the has-more flag, clears the loading flag and refreshes the footer
 * and the no-data view through LoadFollowsTask.show.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.AllFollowActivity;

import java.util.ArrayList;

/**
 * Loads a page of the followed accounts from the given row ("0" starts the list again), as
 * LoadFollowsTask does for the paged screen.
 */
public class LoadAllFollowsTask extends AsyncTask<String, String, ArrayList> {
    /**
     * Reached only through AllFollowActivity's static accessors, which hold the list, adapter and
     * views.
     */
    final AllFollowActivity activity;
    int from;
    boolean more;

    /**
     * The second argument is ignored.
     */
    public LoadAllFollowsTask(AllFollowActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        // params[0] must be a decimal number; any other text throws NumberFormatException.
        from = Integer.parseInt(params[0]);
        ArrayList all = AllFollowActivity.getApiClient(activity).getFollowedAccounts();
        int size = Integer.parseInt(AllFollowActivity.getPageSize(activity));
        // With 25 accounts and a page size of 10: from 0 gives 25 > 10, more is true; from 20
        // gives 25 > 30, more is false. A failed fetch also gives false.
        more = all != null && all.size() > from + size;
        return LoadFollowsTask.page(all, from, size);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        // A reload builds a new adapter rather than reusing the old one, so rows from an earlier
        // list can't linger.
        if (from == 0) {
            // A failed first page still gets an empty list, so the adapter and show never receive
            // null.
            AllFollowActivity.setFollowers(activity, result == null ? new ArrayList() : result);
            AllFollowActivity.setSearchAdapter(activity, new AccountListAdapter(activity.getSupportFragmentManager(),
                    activity, AllFollowActivity.getFollowers(activity), AllFollowActivity.getFollowList(activity)));
            AllFollowActivity.getFollowList(activity).setAdapter(AllFollowActivity.getSearchAdapter(activity));
        } else if (result != null) {
            AllFollowActivity.getFollowers(activity).addAll(result);
            AllFollowActivity.getSearchAdapter(activity).notifyDataSetChanged();
        }
        AllFollowActivity.setHasMore(activity, more);
        AllFollowActivity.setLoading(activity, false);
        LoadFollowsTask.show(AllFollowActivity.getFollowers(activity), result == null, more,
                AllFollowActivity.getFootProgress(activity), AllFollowActivity.getFootText(activity),
                AllFollowActivity.getNoDataLayout(activity), AllFollowActivity.getNoDataText(activity), "还没有关注的账号");
    }
}
