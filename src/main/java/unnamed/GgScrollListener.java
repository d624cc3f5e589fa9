/*
 * Asks Activity_ggList for another page when its list is scrolled to the end. The loading flag
 * serves as a busy guard and is set before any request starts.
 */
package unnamed;

import android.util.Log;
import android.widget.AbsListView;

import com.leon.cartoon.activity.Activity_ggList;

public class GgScrollListener implements AbsListView.OnScrollListener {
    final Activity_ggList activity;

    public GgScrollListener(Activity_ggList activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("more", Activity_ggList.isLoading(this.activity) + "");
        if (!Activity_ggList.isLoading(this.activity)) {
            // The bottom row is visible, or the whole list fits on screen.
            if (firstVisibleItem + visibleItemCount >= totalItemCount || visibleItemCount >= totalItemCount) {
                Activity_ggList.setLoading(this.activity, true);
                // With no posts loaded the flag stays true and nothing is requested, so a list
                // whose first page came back empty stops paging.
                if (Activity_ggList.getItems(this.activity) == null || Activity_ggList.getItems(this.activity).size() == 0) {
                    Activity_ggList.setLoading(this.activity, true);
                    return;
                }
               this.activity.loadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
