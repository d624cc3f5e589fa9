/*
 * Reloads the discover fragment's account list when the pull-to-refresh list reports state 3; all
 * other states are ignored. With a network, a new DiscoverLoadTask runs and ends the refresh
 * itself when it finishes.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.leon.commons.widget.PullToRefreshListView;

class RefreshStateListener implements StateChangeListener {
    final DiscoverFragment fragment;

    RefreshStateListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(PullToRefreshListView pullToRefreshListView, int state) {
        switch (state) {
            case 3:
                if (NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
                    // An empty argument array is enough because loadDiscover never reads params;
                    // the return skips the no-network handling below.
                    new DiscoverLoadTask(this.fragment).execute(new String[0]);
                    return;
                }
                // With no network, ends the refresh and shows the no-network panel instead of the
                // list.
                pullToRefreshListView.onRefreshComplete();
                this.fragment.loadingLayout.setVisibility(View.GONE);
                this.fragment.noNetworkLayout.setVisibility(View.VISIBLE);
                Toast.makeText(this.fragment.getActivity(), "无网络", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
