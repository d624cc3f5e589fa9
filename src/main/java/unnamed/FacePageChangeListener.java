/*
 * Keeps the face panel's current page, indicator and pager in step as pages are selected. The
 * first and last pager positions act as edge pages that bounce back to their neighbours.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.leon.cartoon.R;
import com.leon.commons.face.FaceRelativeLayout;

public class FacePageChangeListener implements ViewPager.OnPageChangeListener {

	final FaceRelativeLayout faceLayout;
	public FacePageChangeListener(FaceRelativeLayout faceLayout)
	{
		this.faceLayout = faceLayout;
	}
	
	/**
	 * 当前页面
	 */
	@Override
	public void onPageSelected(int position) {
		// The stored page is position - 1, so pager position 1 becomes page 0.
		FaceRelativeLayout.setCurrentPage(faceLayout, position - 1);

		faceLayout.updateIndicator(position);
	
		// 滑到首页或末页时，退回到相邻页
		if (position == FaceRelativeLayout.getIndicators(faceLayout).size() - 1 || position == 0) {
			if (position == 0) {
				FaceRelativeLayout.getViewPager(faceLayout).setCurrentItem(position + 1);
				((ImageView) FaceRelativeLayout.getIndicators(faceLayout).get(1)).setBackgroundResource(R.drawable.d2);
			} else {
				FaceRelativeLayout.getViewPager(faceLayout).setCurrentItem(position - 1);
				((ImageView) FaceRelativeLayout.getIndicators(faceLayout).get(position - 1)).setBackgroundResource(R.drawable.d2);
			}

		}
	
	}

	/**
	 * 滑動中。。。
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * 滑动状态改变
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
