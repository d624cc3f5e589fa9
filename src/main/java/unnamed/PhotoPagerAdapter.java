/*
 * Pages a ViewPager over a list of ready-made views. Each page object is the view itself: it is
 * added on instantiate and removed on destroy, and isViewFromObject compares by identity.
 * saveState returns null and restoreState does nothing, so no page state survives recreation.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
	public List pages;
	 Context context;
	 int pageCount;

	/**
	 * pageCount is taken once here, while getCount reads the list size on each call.
	 */
	public PhotoPagerAdapter(Context context, List pageList) {
		this.pages = pageList;
		this.context = context;
		this.pageCount = pageList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public void finishUpdate(View container) {

	}
}
