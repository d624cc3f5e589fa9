package unnamed;

import android.support.v4.view.ViewPager;

import com.leon.cartoon.activity.CartoonDetailActivity;

/**
 * Swiping the detail page away to the transparent page 0 closes it.
 */
public class CartoonPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CartoonDetailActivity activity;

    public CartoonPageChangeListener(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only page 0 finishes the activity; selecting any other page leaves it open.
        if (position == 0)
            activity.finish();
    }
}
