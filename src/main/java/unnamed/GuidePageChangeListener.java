/*
 * Forwards the pager's page selections to the guide screen's indicator.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.leon.cartoon.Guide;

/**
 * Moves the guide's indicator dot to the page shown.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final Guide guide;

    public GuidePageChangeListener(Guide guide) {
        this.guide = guide;
    }

    @Override
    public void onPageSelected(int position) {
        // Only the final selected page matters, so the scroll callbacks below stay empty.
        Guide.selectIndicator(guide, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
