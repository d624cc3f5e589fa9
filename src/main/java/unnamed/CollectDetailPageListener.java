/*
 * Keeps the collection detail screen's current item in step with the pager. The selected page
 * index is stored and looked up in CollectListFragment.collects. That item's cartoon id then
 * becomes the item id, and the screen refreshes its status.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.activity.CollectDetailActivity;

public class CollectDetailPageListener implements ViewPager.OnPageChangeListener {
    final CollectDetailActivity activity;

    public CollectDetailPageListener(CollectDetailActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // a page was selected; switch the current item to it
    @Override
    public void onPageSelected(int position) {
        CollectDetailActivity.setPosition(this.activity, position);
        // The pager and the static list must have the same order and length, because an index past
        // the end of the list throws IndexOutOfBoundsException.
        CollectDetailActivity.setCurrentItem(this.activity, (CartoonItem) CollectListFragment.collects.get(CollectDetailActivity.getPosition(this.activity)));
        CollectDetailActivity.setItemId(this.activity, CollectDetailActivity.getCurrentItem(this.activity).getCartoonId());
        this.activity.refreshStatus();
    }
}
