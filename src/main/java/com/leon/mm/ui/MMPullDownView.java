package com.leon.mm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.BottomChecker;
import unnamed.OnRefreshAdapterDataListener;
import unnamed.OnTopPullListener;

/**
 * Holds the chat list. Pulling the list down at its top, or the list coming to rest at its top,
 * shows a loading bar above it and asks the refresh listener for older messages.
 */
public class MMPullDownView extends FrameLayout {
    private LinearLayout topView;
    private ProgressBar progress;
    private TextView hint;
    private int topViewHeight;
    private int touchSlop;
    private float downY;
    private boolean pullDown;
    private boolean loading;
    // pull-to-load is on
    private boolean topEnabled;
    // the list resting at its top loads too
    private boolean topRestLoads;
    // an upward pull at the end of the list moves the content too
    private boolean bottomPull;
    private OnRefreshAdapterDataListener refreshListener;
    private OnTopPullListener topListener;
    private BottomChecker bottomListener;

    public MMPullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp, so 80 pixels at density 2.
        topViewHeight = (int) (40 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        topView = new LinearLayout(context);
        topView.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        topView.addView(progress);
        hint = new TextView(context);
        hint.setTextColor(0xff666666);
        hint.setPadding(10, 0, 0, 0);
        topView.addView(hint);
        addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, topViewHeight));
    }

    public void setTopViewInitialize(boolean enabled) {
        topEnabled = enabled;
    }

    public void setIsCloseTopAllowRefersh(boolean allow) {
        topRestLoads = allow;
    }

    public void setHasbottomViewWithoutscroll(boolean has) {
        bottomPull = has;
    }

    public void setOnRefreshAdapterDataListener(OnRefreshAdapterDataListener listener) {
        refreshListener = listener;
    }

    public void setOnListViewTopListener(OnTopPullListener listener) {
        topListener = listener;
    }

    public void setOnListViewBottomListener(BottomChecker listener) {
        bottomListener = listener;
    }

    public int getTopViewHeight() {
        return topViewHeight;
    }

    // The list came to rest at its top.
    public void onTopVisible() {
        // Loads only when allowed here; startLoading applies its own checks as well.
        if (topRestLoads)
            startLoading();
    }

    private void startLoading() {
        // Needs pull-to-load on, no load already running and a refresh listener.
        if (!topEnabled || loading || refreshListener == null)
            return;
        // The bar is filled in before loading is set, as its own layout request would close it.
        progress.setVisibility(View.VISIBLE);
        hint.setText("正在加载...");
        loading = true;
        // A negative scroll moves the content down by the bar's height, showing the bar.
        scrollTo(0, -topViewHeight);
        refreshListener.onRefresh();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // The list lays out anew once the loaded messages are in (or none came): close the bar.
        if (loading) {
            loading = false;
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean isLayoutRequested() {
        // While loading, every layout request of the list is passed up to requestLayout above.
        return !loading && super.isLayoutRequested();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The bar sits just above the list and comes into view as the content moves down.
        topView.layout(0, -topViewHeight, r - l, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !loading) {
            float dy = ev.getY() - downY;
            // A downward pull at the top marks the gesture as a pull down, which alone can load.
            if (topEnabled && dy > touchSlop && topListener != null && topListener.isAtTop()) {
                pullDown = true;
                return true;
            }
            // An upward pull at the end moves the content up only and never loads.
            if (bottomPull && dy < -touchSlop && bottomListener != null && bottomListener.isAtBottom()) {
                pullDown = false;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (loading)
            return true;
        // The content follows the finger at half speed, in the direction the pull started.
        int offset = (int) (ev.getY() - downY) / 2;
        // A finger 100 px down gives 50 in a pull down; motion against the pull's direction gives
        // 0.
        offset = pullDown ? Math.max(0, offset) : Math.min(0, offset);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The progress bar is hidden while dragging; only startLoading shows it again.
                progress.setVisibility(View.GONE);
                hint.setText(offset >= topViewHeight ? "松开加载更早的消息" : "下拉加载更早的消息");
                scrollTo(0, -offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a pull down past the bar's height loads.
                if (pullDown && offset >= topViewHeight)
                    startLoading();
                // Checked after startLoading, which may have set loading; then the bar stays open.
                if (!loading)
                    scrollTo(0, 0);
                break;
        }
        return true;
    }
}
