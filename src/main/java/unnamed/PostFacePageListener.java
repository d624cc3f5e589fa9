/*
 * Handles only page selection; scroll events are ignored. Pager items 0 and the last are blank
 * ends, so landing on one jumps back to the nearest real page and marks its dot.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.PostCartoonActivity;

/**
 * Keeps the post screen's face page index and dots in step, bouncing off the blank end pages.
 */
public class PostFacePageListener implements ViewPager.OnPageChangeListener {
    final PostCartoonActivity activity;

    public PostFacePageListener(PostCartoonActivity activity) {
        this.activity = activity;
    }

    /**
     * With 5 dots, items 1 to 3 are face groups 0 to 2; selecting 0 jumps to 1, and selecting 4
     * jumps to 3.
     */
    @Override
    public void onPageSelected(int position) {
        // face group i is pager item i + 1
        PostCartoonActivity.setCurrentPage(activity, position - 1);
        activity.updateDots(position);
        if (position == 0) {
            PostCartoonActivity.getViewPager(activity).setCurrentItem(1);
            // Sets the d2 background on the dot of the page jumped to, after updateDots ran with
            // the blank position.
            PostCartoonActivity.getDots(activity).get(1).setBackgroundResource(R.drawable.d2);
        } else if (position == PostCartoonActivity.getDots(activity).size() - 1) {
            PostCartoonActivity.getViewPager(activity).setCurrentItem(position - 1);
            PostCartoonActivity.getDots(activity).get(position - 1).setBackgroundResource(R.drawable.d2);
        }
    }

    /**
     * Scrolling needs no handling; only the page that settles matters.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
