package unnamed;

import android.support.v4.view.ViewPager;

import com.leon.cartoon.activity.CommentActivity;

/**
 * Swiping the comments away to the transparent page 0 closes them.
 */
public class CommentPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CommentActivity activity;

    public CommentPageChangeListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the see-through page, so landing on it means the thread was swiped away.
        if (position == 0)
            activity.finish();
    }
}
