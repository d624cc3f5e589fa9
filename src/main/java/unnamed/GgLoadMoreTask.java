/*
 * Fetches the page of posts after the cursor in params[0] and appends it to the activity's items
 * list, then refreshes the adapter that GgInitTask set. The page is kept through setMoreItems and
 * read back before returning.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.cartoon.activity.Activity_ggList;

import java.util.ArrayList;

public class GgLoadMoreTask extends AsyncTask<String, Void, ArrayList> {
    final Activity_ggList activity;

    public GgLoadMoreTask(Activity_ggList activity) {
        this.activity = activity;
    }

    protected ArrayList loadGgNextPage(String... params) {
        Activity_ggList.setMoreItems(this.activity, Activity_ggList.getApiClient(this.activity).getAccountPosts("20", params[0], Activity_ggList.getPageSize(this.activity)));
        return Activity_ggList.getMoreItems(this.activity);
    }

    protected void showGgNextPage(ArrayList result) {
        super.onPostExecute(result);
        // An empty or null page leaves loading true, which stops GgScrollListener from asking
        // again; a non-empty page clears it, so the next scroll to the end can load.
        if (result == null || result.size() == 0) {
            Activity_ggList.setLoading(this.activity, true);
        } else {
            Activity_ggList.getItems(this.activity).addAll(result);
            Activity_ggList.getAdapter(this.activity).notifyDataSetChanged();
            Activity_ggList.setLoading(this.activity, false);
        }
        Activity_ggList.getFooterLayout(this.activity).setVisibility(View.GONE);
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return loadGgNextPage(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showGgNextPage(result);
    }
}
