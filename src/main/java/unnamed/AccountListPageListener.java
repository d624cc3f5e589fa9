/*
 * Keeps the account pager's state in step with the swiped page. It stores the new position and
 * takes the matching post from the shared sharedAccountItems list as the current item. It then
 * derives the item id from that post and refreshes the buttons.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.activity.AccountDetailActivity;
import com.leon.cartoon.activity.AccountListDetailActivity;

public class AccountListPageListener implements ViewPager.OnPageChangeListener {
    final AccountListDetailActivity activity;

    public AccountListPageListener(AccountListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AccountListDetailActivity.setPosition(this.activity, position);
        AccountListDetailActivity.setCurrentItem(this.activity, (CartoonItem) AccountDetailActivity.sharedAccountItems.get(AccountListDetailActivity.getPosition(this.activity)));
        // near the end of the list: fetch the next page
        if (position > AccountDetailActivity.sharedAccountItems.size() - 2) {
            this.activity.loadMore();
        }
        AccountListDetailActivity.setItemId(this.activity, AccountListDetailActivity.getCurrentItem(this.activity).getCartoonId());
        this.activity.refreshButtons();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
