/*
 * Shows a full-window guide of swipeable pages over a transparent background, with a row of
 * indicator dots at the bottom marking the current page. onCreate reads its options from the
 * launching intent, then builds the layout, the dots and the page listener in that order, since
 * each step uses views made by the step before. The selected dot is kept in currentMark so that
 * only one dot is marked at a time. Static accessors taking a Guide let outside helper objects
 * read its images, padding flag and pager, convert dp, and move the dot selection.
 */
package com.leon.cartoon;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;

public class Guide extends Activity implements View.OnClickListener {

    private ViewPager viewPager;

    private LinearLayout indicatorLayout;
    private int[] imageIds;
    /**
     * Never cleared in the shown code, so the back key stays blocked for the life of the activity.
     */
    private boolean backDisabled = true;
    /**
     * Dot currently in the selected state, or null when none is tracked.
     */
    private ImageView currentMark;
    private boolean noPadding = false;

    /**
     * Pager and dot row share one MATCH_PARENT params object; the dots draw over the pager because
     * they are added to the RelativeLayout after it.
     */
    private void initLayout() {
        RelativeLayout contentView = new RelativeLayout(this);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);
        contentView.setBackgroundColor(Color.TRANSPARENT);
        setContentView(contentView);

        viewPager = new ViewPager(this);
        viewPager.setLayoutParams(layoutParams);
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setBackgroundColor(Color.TRANSPARENT);
        contentView.addView(viewPager);

        // page indicator dots, centered at the bottom
        indicatorLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        indicatorLayout.setLayoutParams(layoutParams1);
        indicatorLayout.setPadding(0, 0, 0, dpToPx(10));
        contentView.addView(indicatorLayout);
    }


    /**
     * Moves the selected state to the dot at position. A position past the last dot, e.g. 3 with
     * three dots, drops the reference and returns without touching any dot's state; a negative
     * position unmarks the current dot but keeps the reference.
     */
    private void selectIndicator(int position) {
        if (position >= indicatorLayout.getChildCount()) {
            currentMark = null;
            return;
        }
        if (currentMark != null) {
            currentMark.setSelected(false);
        }
        if (position >= 0) {
            currentMark = (ImageView) indicatorLayout.getChildAt(position);
            currentMark.setSelected(true);
        }
    }

    /**
     * Scales by screen density and truncates: 10 dp at density 1.5 gives 15 px, and 3 dp at 1.5
     * gives 4.
     */
    private int dpToPx(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    private void initPageListener() {
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("fullScreen", true)) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Required, because addIndicators reads its length; the intent must carry this array.
        imageIds = getIntent().getIntArrayExtra("imageIds");

        noPadding = getIntent().getBooleanExtra("noPadding", false);

        initLayout();
        addIndicators();
        initPageListener();
    }

    private void addIndicators() {
        int count = imageIds.length;
        // A single page gets no dots at all; the margins below are raw pixels, not dp.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundResource(R.drawable.gallery_mark_selector);
                indicatorLayout.addView(imageView);
            }
            selectIndicator(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Advances one page with smooth scrolling; on the last page ViewPager clamps the index, so
        // nothing moves.
        viewPager.setCurrentItem(viewPager.getCurrentItem()+1 ,true);
    }

    // the back key is swallowed while the guide is shown
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backDisabled) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public static boolean isNoPadding(Guide guide) {
        return guide.noPadding;
    }

    public static int[] getImageIds(Guide guide) {
        return guide.imageIds;
    }

    public static int dpToPx(Guide guide, int dp) {
        return guide.dpToPx(dp);
    }

    public static void selectIndicator(Guide guide, int position) {
        guide.selectIndicator(position);
    }

    public static ViewPager getViewPager(Guide guide) {
        return guide.viewPager;
    }
}
