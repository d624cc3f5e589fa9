/*
 * Serves the fragment's prebuilt pageViews to the ViewPager. It adds a page's view when the page
 * is instantiated and removes it when destroyed, and never creates new views.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

class MailboxPagerAdapter extends PagerAdapter {
    final MailboxFragment fragment;

    MailboxPagerAdapter(MailboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reads pageViews, so initViews must have run before the adapter is set; initViews fills
        // it with 2 pages.
        return fragment.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check matches
        // page and key.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) fragment.pageViews.get(position));
        return fragment.pageViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) fragment.pageViews.get(position));
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, so restoreState has nothing to restore.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }
}
