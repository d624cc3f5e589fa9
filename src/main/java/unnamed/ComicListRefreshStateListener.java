/*
 * Reacts to pull-to-refresh state changes on the comic list: it reloads the first page, or shows
 * the no-network layout when there is no network.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.leon.commons.widget.PullToRefreshListView;

class ComicListRefreshStateListener implements StateChangeListener {
    final ComicListFragment fragment;

    ComicListRefreshStateListener(ComicListFragment comicListFragment) {
        this.fragment = comicListFragment;
    }

    @Override
    public void onStateChanged(PullToRefreshListView view, int state) {
        switch (state) {
            // Only state 3 starts any work. On the network path, LoadComicListTask later ends the
            // refresh with onRefreshComplete.
            case 3:
                if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                    new LoadComicListTask(fragment).execute(new String[]{"0"});
                    return;
                }
                // With no network, the refresh ends here, and the no-network layout replaces the
                // list.
                view.onRefreshComplete();
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.noNetworkLayout.setVisibility(View.VISIBLE);
                Toast.makeText(fragment.getActivity(), "无网络", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
