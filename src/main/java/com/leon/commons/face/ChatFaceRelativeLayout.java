package com.leon.commons.face;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import unnamed.ChatFacePageListener;

/**
 * The chat input bar: a FaceRelativeLayout whose pager is followed by ChatFacePageListener.
 */
public class ChatFaceRelativeLayout extends FaceRelativeLayout {

    public ChatFaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called once from onFinishInflate, after the pages and dots are built, so the listener may
     * use them.
     */
    @Override
    protected ViewPager.OnPageChangeListener createPageListener() {
        return new ChatFacePageListener(this);
    }
}
