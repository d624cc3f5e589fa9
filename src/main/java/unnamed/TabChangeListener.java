package unnamed;

import android.widget.TabHost;

import com.leon.cartoon.TabActivity;

/**
 * Highlights the chosen tab's icon and records whether the home tab is showing.
 */
public class TabChangeListener implements TabHost.OnTabChangeListener {

    final TabActivity activity;

    public TabChangeListener(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // "tab1" is the home tab. The flag is set before selectTab, so anything selectTab triggers
        // sees the new value.
        activity.homeSelected = tabId.equals("tab1");
        activity.selectTab(tabId);
    }
}
