package unnamed;

import android.view.View;

import com.leon.cartoon.TabActivity;
import com.leon.cartoon.activity.HomeActivity;

/**
 * The home tab: opens it, or when it already shows, goes back to the top of the list and
 * refreshes it.
 */
public class HomeTabClickListener implements View.OnClickListener {

    final TabActivity activity;

    public HomeTabClickListener(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A second tap on the shown tab acts through static members of HomeActivity, not through
        // the tab host.
        if (activity.homeSelected) {
            HomeActivity.scrollToTop();
            HomeActivity.pullListView.startRefresh();
        } else {
            // Tab index 0 is the home tab.
            TabActivity.getTabHostField(activity).setCurrentTab(0);
        }
    }
}
