/*
 * Loads the first page of posts for Activity_ggList in the background with the fixed arguments
 * "20" and "0", then shows them in a new NewsListAdapter. The loading flag it sets governs
 * GgScrollListener: true blocks further page requests, and false allows them.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.cartoon.activity.Activity_ggList;

import java.util.ArrayList;

public class GgInitTask extends AsyncTask<String, Void, ArrayList> {
    final Activity_ggList activity;

    public GgInitTask(Activity_ggList activity) {
        this.activity = activity;
    }

    protected ArrayList loadGgFirstPage(String... params) {
        Activity_ggList.setItems(this.activity, Activity_ggList.getApiClient(this.activity).getAccountPosts("20", "0", Activity_ggList.getPageSize(this.activity)));
        return Activity_ggList.getItems(this.activity);
    }

    protected void showGgFirstPage(ArrayList result) {
        super.onPostExecute(result);
        // With no posts, the no-data panel shows and loading stays true, so GgScrollListener will
        // not ask for a next page. Otherwise the adapter is built over the activity's items list,
        // which GgLoadMoreTask later appends to.
        if (result == null || result.size() == 0) {
            Activity_ggList.getNoDataLayout(this.activity).setVisibility(View.VISIBLE);
            Activity_ggList.setLoading(this.activity, true);
        } else {
            Activity_ggList.setAdapter(this.activity, new NewsListAdapter(this.activity, this.activity.getSupportFragmentManager(), Activity_ggList.getItems(this.activity), Activity_ggList.getListView(this.activity)));
            Activity_ggList.getListView(this.activity).setAdapter(Activity_ggList.getAdapter(this.activity));
            Activity_ggList.getNoDataLayout(this.activity).setVisibility(View.GONE);
            Activity_ggList.setLoading(this.activity, false);
        }
        // The no-network panel, the load panel and the footer are hidden whichever branch ran.
        Activity_ggList.getNoNetworkLayout(this.activity).setVisibility(View.GONE);
        Activity_ggList.getLoadLayout(this.activity).setVisibility(View.GONE);
        Activity_ggList.getFooterLayout(this.activity).setVisibility(View.GONE);
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return loadGgFirstPage(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showGgFirstPage(result);
    }
}
