/*
 * Acts as the click listener for the no-data views, the three tab images and both header buttons,
 * choosing its behaviour from the action code given at construction. Codes 1 to 3 reload the
 * matching page. Tab ids give the clicked tab its "_up" drawable, reset the other two and move the
 * pager. The left header id toggles the shared sliding menu, and the right one opens SentActivity.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.SentActivity;
import com.leon.cartoon.activity.Sliding_MenuActivity;

class TabClickListener implements View.OnClickListener {
    final ContributionFragment owner;
    int action;

    public TabClickListener(ContributionFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                owner.loadFirstList();
                break;
            case 2:
                owner.loadSecondList();
                break;
            case 3:
                owner.loadThirdList();
                break;
            // When the page changes, setCurrentItem also fires
            // TabPageChangeListener.onPageSelected, which sets these same backgrounds again.
            case R.id.tab1:
                owner.firstTab.setBackgroundResource(R.drawable.post_tab1_up);
                owner.secondTab.setBackgroundResource(R.drawable.post_tab2);
                owner.thirdTab.setBackgroundResource(R.drawable.post_tab3);
                owner.viewPager.setCurrentItem(0);
                break;
            case R.id.tab2:
                owner.firstTab.setBackgroundResource(R.drawable.post_tab1);
                owner.secondTab.setBackgroundResource(R.drawable.post_tab2_up);
                owner.thirdTab.setBackgroundResource(R.drawable.post_tab3);
                owner.viewPager.setCurrentItem(1);
                break;
            case R.id.tab3:
                owner.firstTab.setBackgroundResource(R.drawable.post_tab1);
                owner.secondTab.setBackgroundResource(R.drawable.post_tab2);
                owner.thirdTab.setBackgroundResource(R.drawable.post_tab3_up);
                owner.viewPager.setCurrentItem(2);
                break;
            // slidingMenu is a static field of Sliding_MenuActivity and must be set before this
            // click arrives.
            case R.id.head_img_left: {
               Sliding_MenuActivity.slidingMenu.toggle();
                break;
            }
            case R.id.head_img_right: {
                ToastUtil.openActivity(owner.getActivity(), SentActivity.class);
                break;
            }
        }
    }
}
