/*
 * Page listener that closes the letter activity once a pager swipe settles. The scroll and
 * selection callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.activity.LetterToActivity;

public class LetterToPageChangeListener implements ViewPager.OnPageChangeListener {
    final LetterToActivity activity;
    public LetterToPageChangeListener(LetterToActivity letterToActivity){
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
        // Any settled page ends the activity.
        if (i == ViewPager.SCROLL_STATE_IDLE){
            // A drag that snaps back to the same page also ends in the idle state, so it closes
            // the activity too.
            activity.finish();
        }
    }
}
