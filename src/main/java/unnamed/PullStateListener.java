/*
 * Reacts to state changes of the collection list's pull-to-refresh view and acts only on status 3.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.leon.commons.widget.PullToRefreshListView;

class PullStateListener implements StateChangeListener {
    final CollectListFragment fragment;

    PullStateListener(CollectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(PullToRefreshListView view, int status) {
        switch (status) {
            case 3:
                // When the network is up, LoadCollectTask ends the refresh when it finishes. When
                // it is down, the refresh ends at once, the no-network panel appears and a toast
                // is shown.
                if (NetworkUtil.isNetworkAvailable(this.fragment.getActivity())) {
                    new LoadCollectTask(this.fragment).execute(new String[]{"0"});
                } else {
                    view.onRefreshComplete();
                    this.fragment.loadingLayout.setVisibility(View.GONE);
                    this.fragment.noNetworkLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(this.fragment.getActivity(), "无网络",
                            Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }
}
