/*
 * Closes the search activity when its ViewPager selects position 0. Any other page selection does
 * nothing, and scroll offsets and state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.activity.SearchActivity;

public class SearchPageChangeListener implements ViewPager.OnPageChangeListener {

    final SearchActivity activity;

    public SearchPageChangeListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

	@Override
	public void onPageSelected(int position) {
        if(position == 0){
            activity.finish();
        }
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
