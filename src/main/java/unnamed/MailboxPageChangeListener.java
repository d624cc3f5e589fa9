/*
 * Keeps the tab images and the sliding menu's touch mode in step with the page shown in the
 * mailbox pager.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.R;
import com.leon.cartoon.activity.Sliding_MenuActivity;

class MailboxPageChangeListener implements ViewPager.OnPageChangeListener {
    final MailboxFragment fragment;

    MailboxPageChangeListener(MailboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    //切换tab
    @Override
    public void onPageSelected(int position) {
        // Page 0 highlights tab 1 and passes 1 to setTouchModeAbove; any other page highlights tab
        // 2 and passes 0. MailboxTabClickListener sets the same images directly when a tab is
        // tapped.
        if (position == 0) {
            fragment.tab1Button.setBackgroundResource(R.drawable.t_tab1_up);
            fragment.tab2Button.setBackgroundResource(R.drawable.t_tab2);
            Sliding_MenuActivity.slidingMenu
                    .setTouchModeAbove(1);
        } else {
            fragment.tab1Button.setBackgroundResource(R.drawable.t_tab1);
            fragment.tab2Button.setBackgroundResource(R.drawable.t_tab2_up);
            Sliding_MenuActivity.slidingMenu.setTouchModeAbove(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
