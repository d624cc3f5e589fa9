package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.cartoon.activity.FriendActivity;

import java.util.ArrayList;

/**
 * Loads the user's circles (all circles when logged out) and shows one page of them. The argument
 * is the number of rows shown already: "" or "0" (re)loads the first page, a count appends the
 * page after it.
 */
public class FriendLoadTask extends AsyncTask<String, Void, ArrayList> {
    final FriendActivity activity;
    int from;

    public FriendLoadTask(FriendActivity activity, Object unused) {
        this.activity = activity;
    }

    /** The rows of the page that starts at from; pageSize rows at most. */
    static ArrayList page(ArrayList list, int from, String pageSize) {
        // end is clamped to the list size and from to end, so a from past the list gives an empty
        // page, never an exception. E.g. 45 rows, from 40, pageSize "20": rows 40 to 44.
        int end = Math.min(list.size(), from + Integer.parseInt(pageSize));
        // Copied, so the page does not share storage with the fetched list.
        return new ArrayList(list.subList(Math.min(from, end), end));
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        from = params[0].isEmpty() ? 0 : Integer.parseInt(params[0]);
        // Fetches every circle each time; only onPostExecute pages.
        return activity.apiClient.getCircleList();
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        FriendActivity.getPullListView(activity).onRefreshComplete();
        FriendActivity.getLoadLayout(activity).setVisibility(View.GONE);
        FriendActivity.getLoadProgress(activity).setVisibility(View.GONE);
        // A failed request counts as empty: the page is empty and scrolling loads no more.
        activity.pendingItems = page(result == null ? new ArrayList() : result, from, activity.pageSize);
        if (from == 0) {
            activity.items.clear();
        }
        activity.items.addAll(activity.pendingItems);
        if (FriendActivity.isFirstLoad(activity)) {
            FriendActivity.getListView(activity).setAdapter(FriendActivity.setAdapter(activity,
                    new FriendListAdapter(activity.getSupportFragmentManager(), activity, activity.items,
                            FriendActivity.getListView(activity))));
            FriendActivity.setFirstLoad(activity, false);
        } else {
            FriendActivity.getAdapter(activity).notifyDataSetChanged();
        }
        FriendActivity.getTopBg(activity).setVisibility(View.VISIBLE);
        FriendActivity.getNoFriendLayout(activity).setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
