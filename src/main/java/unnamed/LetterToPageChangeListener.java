package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.activity.LetterToActivity;

/**
 * Closes the activity when the pager goes idle.
 */
public class LetterToPageChangeListener implements ViewPager.OnPageChangeListener {
    final LetterToActivity activity;
    public LetterToPageChangeListener(LetterToActivity letterToActivity){
        activity = letterToActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any settled page ends the activity.
        if (state == ViewPager.SCROLL_STATE_IDLE){
            activity.finish();
        }
    }
}
