package com.leon.commons.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the swipe-to-close screens: page 0 is a transparent page and page 1 the content,
 * so swiping the content away shows the screen below and the page listener finishes. Pagers
 * inside the content keep their own swipes (ViewPager asks children canScrollHorizontally).
 */
public class ParentViewPager extends ViewPager {

    /**
     * Adds nothing to ViewPager; both constructors are kept so it can be built in code and
     * inflated from XML.
     */
    public ParentViewPager(Context context) {
        super(context);
    }

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
