/*
 * Serves the fragment's pageViews list to a ViewPager. Each page object is the View itself, added
 * to the pager when instantiated and removed when destroyed, so isViewFromObject is a plain
 * identity check. No pager state is saved or restored.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

class ImagePagerAdapter extends PagerAdapter {

	final ContributionFragment fragment;
	ImagePagerAdapter(ContributionFragment contributionFragment) {
		fragment = contributionFragment;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public void startUpdate(View arg0) {
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		// The count follows pageViews directly, so any change to that list must be followed by
		// notifyDataSetChanged on this adapter.
		return fragment.pageViews.size();
	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		((ViewPager) arg0).addView((View) fragment.pageViews.get(arg1));
		return fragment.pageViews.get(arg1);
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) fragment.pageViews.get(arg1));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}



}
