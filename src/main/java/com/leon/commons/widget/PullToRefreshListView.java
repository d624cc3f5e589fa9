/*
 * Wraps a ListView and a header in a FrameLayout. The header is laid out above the view's top
 * edge, and the whole content is scrolled by a negative y to bring it into view.
 * onInterceptTouchEvent takes over a downward drag once it passes the touch slop with the list at
 * its top. From then on onTouchEvent moves the content and switches between PULL and RELEASE, and
 * when the finger lifts it either holds the content at the header height in REFRESHING or snaps it
 * back to IDLE. Each real change of state updates the header's text and spinner and is passed to
 * the listener.
 */
package com.leon.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.StateChangeListener;

/**
 * A ListView under a pull-down header. Pulling the list down from its top past the header's
 * height and letting go starts a refresh (state 3), which lasts until onRefreshComplete.
 */
public class PullToRefreshListView extends FrameLayout {
    // states told to the listener
    private static final int IDLE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

    private ListView list;
    private LinearLayout header;
    private ProgressBar progress;
    private TextView hint;
    /**
     * 50 dp in pixels; at a density of 2 that is 100 px. The same value is the pull distance
     * needed to reach RELEASE.
     */
    private int headerHeight;
    private int touchSlop;
    /**
     * The y of the last ACTION_DOWN; every later move is measured from it.
     */
    private float downY;
    private int state = IDLE;
    private StateChangeListener listener;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(View.GONE);
        header.addView(progress);
        hint = new TextView(context);
        hint.setTextColor(0xff666666);
        hint.setPadding(10, 0, 0, 0);
        hint.setText("下拉刷新");
        header.addView(hint);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    public ListView getList() {
        return list;
    }

    public void setOnChangeStateListener(StateChangeListener listener) {
        this.listener = listener;
    }

    // Shows the header and refreshes as if the list had been pulled.
    public void startRefresh() {
        // Scrolling the content by -headerHeight moves all children down by that much, which
        // brings the header, laid out at y = -headerHeight, fully into view.
        scrollTo(0, -headerHeight);
        setState(REFRESHING);
    }

    public void onRefreshComplete() {
        scrollTo(0, 0);
        setState(IDLE);
    }

    private void setState(int newState) {
        // Setting the same state again returns early, so the listener hears each change only once.
        // For example, a series of moves that all stay past the threshold reports RELEASE just
        // once.
        if (state == newState)
            return;
        state = newState;
        progress.setVisibility(newState == REFRESHING ? View.VISIBLE : View.GONE);
        hint.setText(newState == REFRESHING ? "正在刷新..." : newState == RELEASE ? "松开刷新" : "下拉刷新");
        if (listener != null)
            listener.onStateChanged(this, newState);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header sits just above the list and comes into view as the content is pulled down.
        header.layout(0, -headerHeight, r - l, 0);
    }

    private boolean isListAtTop() {
        // True when the first item is shown and its top is not above the list's edge; an empty
        // list also counts as being at the top.
        return list.getFirstVisiblePosition() == 0
                && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && state != REFRESHING
                && ev.getY() - downY > touchSlop && isListAtTop()) {
            // Returning true takes over the gesture: the list gets ACTION_CANCEL, and the later
            // moves go to onTouchEvent.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a refresh every touch that reaches here is swallowed, so the header stays in
        // place until onRefreshComplete.
        if (state == REFRESHING)
            return true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed.
                int offset = Math.max(0, (int) (ev.getY() - downY) / 2);
                scrollTo(0, -offset);
                // With a 100 px header, a 240 px drag gives an offset of 120 and RELEASE, and a
                // 150 px drag gives 75 and PULL. An upward drag is clamped to 0.
                setState(offset >= headerHeight ? RELEASE : PULL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL is handled like a lift. Only a release from RELEASE starts a
                // refresh; any other release scrolls the content back to 0.
                if (state == RELEASE)
                    startRefresh();
                else
                    onRefreshComplete();
                break;
        }
        return true;
    }
}
