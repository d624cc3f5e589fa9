/*
 * On a click, hides the detail screen's guide image and stores the "f_detail" flag as false in the
 * guide preferences.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.CartoonDetailActivity;

/**
 * A tap hides the detail page's first-visit guide for good.
 */
public class GuideClickListener implements View.OnClickListener {
    final CartoonDetailActivity activity;

    public GuideClickListener(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CartoonDetailActivity.getGuideImage(activity).setVisibility(View.GONE);
        // commit writes the flag synchronously, so it is already stored when the click returns.
        CartoonDetailActivity.getGuidePrefs(activity).edit().putBoolean("f_detail", false).commit();
    }
}
