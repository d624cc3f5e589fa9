// Stand-in for the SlidingMenu library (com.slidingmenu.lib.SlidingMenu), which no registry serves:
// a left menu behind the activity's content. The menu opens and closes at once, without sliding.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /** Told when the menu has closed and the content shows again. */
    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int touchMode;
    private int shadowWidth;
    private Drawable shadow;
    private int behindOffset;
    private boolean menuShowing;
    private OnClosedListener closedListener;
    private float downX;
    private boolean closeOnUp;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only the left menu (mode 0, the one the app sets) is drawn. */
    public void setMode(int mode) {
    }

    /** 1: a swipe to the right anywhere on the content opens the menu; 0: only from its left edge. */
    public void setTouchModeAbove(int mode) {
        touchMode = mode;
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
    }

    /** Width of the content strip that stays visible beside the open menu. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        ((LayoutParams) behind.getLayoutParams()).rightMargin = offset;
        behind.requestLayout();
    }

    /** The menu opens at once, so it is never half open and nothing fades. */
    public void setFadeDegree(float degree) {
    }

    /** Moves the activity's content above the menu (style 1, content only). */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored. Style 0, which in SlidingMenu slides the whole window with its
        // title bar, also moves only the content here.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            menuShowing = true;
            behind.setVisibility(VISIBLE);
            above.setTranslationX(getWidth() - behindOffset);
            invalidate();
        }
    }

    public void showContent() {
        boolean wasShowing = menuShowing;
        menuShowing = false;
        above.setTranslationX(0);
        behind.setVisibility(INVISIBLE);
        invalidate();
        if (wasShowing && closedListener != null) {
            closedListener.onClosed();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (menuShowing && shadow != null) {
            int left = (int) above.getTranslationX();
            shadow.setBounds(left - shadowWidth, 0, left, getHeight());
            shadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // With the menu open, a touch on the content strip beside it closes the menu.
            closeOnUp = menuShowing && downX >= above.getTranslationX();
            return closeOnUp;
        }
        float edge = 20 * getResources().getDisplayMetrics().density;
        // Touch mode 2, which in SlidingMenu stops any swipe from opening the menu, acts like mode
        // 0 here, so a swipe from the left edge still opens it.
        if (!menuShowing && ev.getAction() == MotionEvent.ACTION_MOVE && (touchMode == 1 || downX < edge)
                && ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            toggle();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && closeOnUp) {
            showContent();
        } else {
            onInterceptTouchEvent(ev);
        }
        return true;
    }
}
