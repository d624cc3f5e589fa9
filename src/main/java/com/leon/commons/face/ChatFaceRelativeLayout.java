package com.leon.commons.face;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.List;

import unnamed.ChatFacePageListener;

/**
 * The chat input bar: a FaceRelativeLayout whose pager is followed by ChatFacePageListener,
 * under the names that listener uses.
 */
public class ChatFaceRelativeLayout extends FaceRelativeLayout {

    public ChatFaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setCurrentIndex(ChatFaceRelativeLayout layout, int index) {
        setCurrentPage(layout, index);
    }

    public static List getPointViews(ChatFaceRelativeLayout layout) {
        return getIndicators(layout);
    }

    public static ViewPager getViewPager(ChatFaceRelativeLayout layout) {
        return FaceRelativeLayout.getViewPager(layout);
    }

    @Override
    protected ViewPager.OnPageChangeListener createPageListener() {
        return new ChatFacePageListener(this);
    }

    public void drawPoint(int index) {
        updateIndicator(index);
    }
}
