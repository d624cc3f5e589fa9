/*
 * Implements the full OnPageChangeListener but leaves the scroll callbacks empty. Only page
 * selection matters.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.leon.cartoon.activity.FriendAllActivity;

/** Swiping to the transparent page 0 closes the screen. */
public class FriendAllPageChangeListener implements ViewPager.OnPageChangeListener {
    final FriendAllActivity activity;

    public FriendAllPageChangeListener(FriendAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any other page, such as 1, keeps the screen open.
        if (position == 0) {
            activity.finish();
        }
    }
}
