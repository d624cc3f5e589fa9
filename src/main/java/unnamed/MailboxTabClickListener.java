/*
 * Handles taps on the mailbox header. The two tab images highlight their tab and switch the pager
 * page, and the left image opens or closes the sliding menu.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.Sliding_MenuActivity;

class MailboxTabClickListener implements View.OnClickListener {
    final MailboxFragment fragment;
    int viewId;

    public MailboxTabClickListener(MailboxFragment fragment, int viewId) {
        this.fragment = fragment;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen by the id given to the constructor, so each button in bindListeners
        // gets its own instance.
        switch (viewId) {
            case R.id.tab1:
                fragment.tab1Button.setBackgroundResource(R.drawable.t_tab1_up);
                fragment.tab2Button.setBackgroundResource(R.drawable.t_tab2);
                fragment.pager.setCurrentItem(0);
                break;

            case R.id.tab2:
                fragment.tab1Button.setBackgroundResource(R.drawable.t_tab1);
                fragment.tab2Button.setBackgroundResource(R.drawable.t_tab2_up);
                // The pager holds two pages, indexes 0 and 1, and ViewPager clamps 2 to the last
                // index, so this shows the letters page.
                fragment.pager.setCurrentItem(2);
                break;

            case R.id.head_img_left:
                // toggle() goes through the static slidingMenu field of Sliding_MenuActivity.
                Sliding_MenuActivity.slidingMenu.toggle();
                break;

            default:
                break;
        }
    }

}
