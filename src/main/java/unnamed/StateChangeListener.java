package unnamed;

import com.leon.commons.widget.PullToRefreshListView;

/**
 * Told by a PullToRefreshListView when its state changes: 0 idle, 1 pulling, 2 release to
 * refresh, 3 refreshing (reload now, then call onRefreshComplete).
 */
public interface StateChangeListener {

    /**
     * After a call with state 3, the listener must call onRefreshComplete on view.
     */
    public void onStateChanged(PullToRefreshListView view, int state);
}
