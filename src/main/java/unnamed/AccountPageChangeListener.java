package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.activity.AccountDetailActivity;

/**
 * Uses a pager as a swipe-to-go-back gesture for the account screen.
 */
public class AccountPageChangeListener implements ViewPager.OnPageChangeListener {
    final AccountDetailActivity activity;

    public AccountPageChangeListener(AccountDetailActivity activity) {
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
