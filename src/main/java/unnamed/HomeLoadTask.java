package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.HomeActivity;

import java.util.ArrayList;

/**
 * Loads a page of the home list: cursor "0" (pageIndex) replaces the list, a cartoon id appends
 * the page after it. firstLoad blocks load-more until a page has come and after the last one.
 */
public class HomeLoadTask extends AsyncTask<String, Void, ArrayList> {

    final HomeActivity activity;
    String cursor;

    public HomeLoadTask(HomeActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        cursor = params[0];
        return activity.apiClient.getHomeItems("1", cursor, activity.pageSize);
    }

    @Override
    protected void onPostExecute(ArrayList list) {
        // Only the first-page cursor replaces the list and builds a new adapter; any other cursor
        // appends.
        if (list != null && cursor.equals(activity.pageIndex)) {
            activity.cartoonList = list;
            HomeActivity.listView.setAdapter(HomeActivity.setAdapter(activity, new CartoonAdapter(
                    activity.getSupportFragmentManager(), activity, list, HomeActivity.listView)));
            // The newest cartoon shown: LaunchThread counts the ones after it.
            if (list.size() > 0) {
                HomeActivity.getPrefs(activity).edit()
                        .putString(PrefNames.cartoonId, ((CartoonItem) list.get(0)).getCartoonId()).commit();
            }
        } else if (list != null) {
            // cartoonList is the list the adapter was built on, so notifying shows the new rows.
            activity.cartoonList.addAll(list);
            HomeActivity.getAdapter(activity).notifyDataSetChanged();
        } else if (HomeActivity.getAdapter(activity) == null) {
            // nothing to show: the retry view
            activity.findViewById(R.id.no_network).setVisibility(View.VISIBLE);
        }
        // An empty or failed page sets firstLoad, which blocks load-more; any rows clear it.
        HomeActivity.setFirstLoad(activity, list == null || list.size() == 0);
        HomeActivity.getLoadProgress(activity).setVisibility(View.GONE);
        // Footer: the failure text when the list is null, the end text on an empty page, blank
        // otherwise.
        HomeActivity.getFootText(activity).setText(list == null ? "加载失败" : list.size() == 0 ? "没有更多了" : "");
        HomeActivity.getLoadLayout(activity).setVisibility(View.GONE);
        // The pull refresh ends in every case, failure included.
        HomeActivity.pullListView.onRefreshComplete();
    }
}
