package unnamed;

import android.support.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Serves the fragment's pageViews as ViewPager pages. The views are reused, not created here, so
 * the count always tracks pageViews.size().
 */
class ImagePagerAdapter extends PagerAdapter {

	final ContributionFragment fragment;
	ImagePagerAdapter(ContributionFragment contributionFragment) {
		fragment = contributionFragment;
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager keeps no state across recreation.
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

	@Override
	public int getCount() {
		return fragment.pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) fragment.pageViews.get(position));
		// The page view itself is the key object, so isViewFromObject can compare by identity.
		return fragment.pageViews.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) fragment.pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}



}
