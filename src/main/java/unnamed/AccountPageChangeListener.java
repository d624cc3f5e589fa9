package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;

/**
 * Uses a pager as a swipe-to-go-back gesture for the account screens.
 */
public class AccountPageChangeListener implements ViewPager.OnPageChangeListener {
    final Activity activity;

    public AccountPageChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // selecting the first page closes the screen
        if (position == 0) {
            // Swiping back to page 0 closes the activity.
            this.activity.finish();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
