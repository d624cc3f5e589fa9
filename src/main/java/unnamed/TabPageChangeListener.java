/*
 * Keeps the tab images in step with swipes: the selected page's tab gets its "_up" drawable and
 * the others the plain one. It also sets the shared sliding menu's touch mode to 1 on page 0 and
 * to 0 on pages 1 and 2. The scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.R;
import com.leon.cartoon.activity.Sliding_MenuActivity;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final ContributionFragment owner;

    TabPageChangeListener(ContributionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 change nothing; the pager holds three pages.
        if (position == 0) {
            owner.firstTab.setBackgroundResource(R.drawable.post_tab1_up);
            owner.secondTab.setBackgroundResource(R.drawable.post_tab2);
            owner.thirdTab.setBackgroundResource(R.drawable.post_tab3);
            Sliding_MenuActivity.slidingMenu.setTouchModeAbove(1);
        } else if (position == 1) {
            owner.firstTab.setBackgroundResource(R.drawable.post_tab1);
            owner.secondTab.setBackgroundResource(R.drawable.post_tab2_up);
            owner.thirdTab.setBackgroundResource(R.drawable.post_tab3);
            Sliding_MenuActivity.slidingMenu.setTouchModeAbove(0);
        } else if (position == 2) {
            owner.firstTab.setBackgroundResource(R.drawable.post_tab1);
            owner.secondTab.setBackgroundResource(R.drawable.post_tab2);
            owner.thirdTab.setBackgroundResource(R.drawable.post_tab3_up);
            Sliding_MenuActivity.slidingMenu.setTouchModeAbove(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
