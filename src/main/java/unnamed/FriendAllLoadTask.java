/*
 * The request work runs in the background; paging and view updates run on the UI thread. The start
 * offset given to execute is kept in from between these two phases. The first load creates the
 * adapter and later loads only notify it. The loading footer is hidden again when a load ends, so
 * later scroll loads can start.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.cartoon.activity.FriendAllActivity;

import java.util.ArrayList;

/**
 * Loads the circles the user does not follow and shows one page of them, as FriendLoadTask does.
 * No request asks for them, so they are every circle (the circle list asked for without a user)
 * less the user's own circles.
 */
public class FriendAllLoadTask extends AsyncTask<String, Void, ArrayList> {
    final FriendAllActivity activity;
    int from;

    public FriendAllLoadTask(FriendAllActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        // An empty string, as sent by pull to refresh, means offset 0. Otherwise the text is the
        // count of rows already shown, for example "20" after one page of 20. Text that is not
        // numeric throws NumberFormatException.
        from = params[0].isEmpty() ? 0 : Integer.parseInt(params[0]);
        ArrayList all = activity.apiClient.getCircleList(null);
        // logged out, the user follows none
        ArrayList mine = activity.apiClient.getCurrentAccount() == null ? null : activity.apiClient.getCircleList();
        if (all != null && mine != null) {
            ArrayList followed = new ArrayList();
            for (Object circle : mine) {
                followed.add(((ChapterInfo) circle).getChapterId());
            }
            // Circles are matched by chapter id, so a followed circle is dropped even when the two
            // requests return different objects for it.
            all.removeIf(circle -> followed.contains(((ChapterInfo) circle).getChapterId()));
        }
        return all;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        FriendAllActivity.getPullListView(activity).onRefreshComplete();
        FriendAllActivity.getLoadLayout(activity).setVisibility(View.GONE);
        FriendAllActivity.getLoadProgress(activity).setVisibility(View.GONE);
        // pendingItems keeps only this page. FriendAllScrollListener compares its size with
        // pageSize to decide whether another page may follow. A null result becomes an empty page.
        activity.pendingItems = FriendLoadTask.page(result == null ? new ArrayList() : result, from, activity.pageSize);
        // Offset 0 starts a fresh list, so old rows are dropped instead of being repeated after a
        // refresh.
        if (from == 0) {
            activity.items.clear();
        }
        activity.items.addAll(activity.pendingItems);
        if (FriendAllActivity.isFirstLoad(activity)) {
            FriendAllActivity.getListView(activity).setAdapter(FriendAllActivity.setAdapter(activity,
                    new FriendListAdapter(activity.getSupportFragmentManager(), activity, activity.items,
                            FriendAllActivity.getListView(activity))));
            FriendAllActivity.setFirstLoad(activity, false);
        } else {
            FriendAllActivity.getAdapter(activity).notifyDataSetChanged();
        }
        FriendAllActivity.getTopBg(activity).setVisibility(View.VISIBLE);
        FriendAllActivity.getNoFriendLayout(activity).setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
