/*
 * Starts loading the next home page when the list's end is reached, using the last cartoon's id as
 * cursor.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.leon.cartoon.activity.HomeActivity;

/**
 * At the end of the home list, loads the page after the last cartoon.
 */
public class HomeScrollListener implements AbsListView.OnScrollListener {

    final HomeActivity activity;

    public HomeScrollListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstLoad serves as the busy flag. HomeLoadTask clears it only after a non-empty page,
        // so cartoonList has a last item here. A failed or empty page keeps load-more off.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && !HomeActivity.isFirstLoad(activity)) {
            // Set before the task starts, so further scroll events during the load start nothing.
            HomeActivity.setFirstLoad(activity, true);
            HomeActivity.getLoadProgress(activity).setVisibility(View.VISIBLE);
            HomeActivity.getFootText(activity).setText(" 加载中...");
            CartoonItem last = (CartoonItem) activity.cartoonList.get(activity.cartoonList.size() - 1);
            // HomeLoadTask treats any cursor other than pageIndex as an append.
            new HomeLoadTask(activity, null).execute(last.getCartoonId());
        }
    }
}
