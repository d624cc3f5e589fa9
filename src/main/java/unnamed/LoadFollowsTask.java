package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leon.cartoon.activity.FollowActivity;

import java.util.ArrayList;

/**
 * Loads a page of the followed accounts from the given row ("0" starts the list again). The
 * server sends all of them at once, so a page is a slice of that list.
 */
public class LoadFollowsTask extends AsyncTask<String, String, ArrayList> {
    final FollowActivity activity;
    /**
     * Set in doInBackground and read in onPostExecute; AsyncTask runs the two in that order.
     */
    int from;
    boolean more;

    public LoadFollowsTask(FollowActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        from = Integer.parseInt(params[0]);
        ArrayList all = FollowActivity.getApiClient(activity).getFollowedAccounts();
        int size = Integer.parseInt(FollowActivity.getPageSize(activity));
        // More rows remain past this page. With 25 accounts and a page of 10, from 0 gives true
        // and from 20 gives false, since 25 > 30 fails.
        more = all != null && all.size() > from + size;
        return page(all, from, size);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        if (from == 0) {
            // A failed first page still installs an empty list, so later appends and show() have a
            // list to use.
            FollowActivity.setFollowList(activity, result == null ? new ArrayList() : result);
            FollowActivity.setFollowAdapter(activity, new AccountListAdapter(activity.getSupportFragmentManager(),
                    activity, FollowActivity.getFollowList(activity), FollowActivity.getFollowListView(activity)));
            FollowActivity.getFollowListView(activity).setAdapter(FollowActivity.getFollowAdapter(activity));
        } else if (result != null) {
            FollowActivity.getFollowList(activity).addAll(result);
            FollowActivity.getFollowAdapter(activity).notifyDataSetChanged();
        }
        FollowActivity.setHasMore(activity, more);
        show(FollowActivity.getFollowList(activity), result == null, more, FollowActivity.getFootProgress(activity),
                FollowActivity.getFootText(activity), FollowActivity.getNoDataLayout(activity),
                FollowActivity.getNoDataText(activity), "还没有关注的账号");
    }

    static ArrayList page(ArrayList all, int from, int size) {
        // Both ends are clamped, so a start past the end yields an empty page; 25 accounts, from
        // 20, size 10 takes rows 20 to 24.
        return all == null ? null : new ArrayList(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** The followed accounts whose name holds the word; null when the request failed. */
    static ArrayList search(ApiClient api, String word) {
        ArrayList all = api.getFollowedAccounts();
        ArrayList found = new ArrayList();
        for (int i = 0; all != null && i < all.size(); i++)
            if (((FollowerItem) all.get(i)).getName().contains(word))
                found.add(all.get(i));
        // Null tells a failed request apart from a search with no matches.
        return all == null ? null : found;
    }

    /**
     * The list's footer and no-data view for the rows now shown: the footer spins while more may
     * come, the no-data view says why the list is empty.
     */
    static void show(ArrayList rows, boolean failed, boolean more, ProgressBar footProgress, TextView footText,
                     View noData, TextView noDataText, String empty) {
        footProgress.setVisibility(more ? View.VISIBLE : View.GONE);
        // more is false whenever the request failed, so the failure text can show.
        footText.setText(more ? " 加载中..." : failed ? "加载失败" : "没有更多了");
        noData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        noDataText.setText(failed ? "加载失败，请稍后再试" : empty);
    }
}
