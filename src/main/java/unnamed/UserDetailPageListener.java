/*
 * Page listener for the user-detail ViewPager that finishes the activity when page 0 is selected;
 * the scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.activity.UserDetailActivity;

public class UserDetailPageListener implements ViewPager.OnPageChangeListener {

	final UserDetailActivity activity;

	public UserDetailPageListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int scrollState) {
	}

	@Override
	public void onPageSelected(int index) {

		// Swiping back to the first page closes the screen.
		if (index == 0) {
			activity.finish();
		}
	}
}
