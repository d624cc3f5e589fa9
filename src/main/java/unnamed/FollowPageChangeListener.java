package unnamed;

import android.support.v4.view.ViewPager;

import com.leon.cartoon.activity.FollowActivity;

/**
 * Swiping the list away to the transparent page 0 closes it.
 */
public class FollowPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FollowActivity activity;

    public FollowPageChangeListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the transparent page, so landing there closes the screen.
        if (position == 0)
            activity.finish();
    }
}
