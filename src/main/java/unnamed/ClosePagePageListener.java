package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.activity.LetterToActivity;

/**
 * Closes the activity when the pager goes idle.
 */
public class ClosePagePageListener implements ViewPager.OnPageChangeListener {
    final LetterToActivity activity;
    public ClosePagePageListener(LetterToActivity letterToActivity){
        activity = letterToActivity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // 0 is ViewPager.SCROLL_STATE_IDLE, so any settled page ends the activity.
        if (i == 0){
            activity.finish();
        }
    }
}
