/*
 * Reloads the first tab when its pull-to-refresh list reports state 3 and ignores every other
 * state.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.leon.commons.widget.PullToRefreshListView;

class FirstPullListener implements StateChangeListener {
    final ContributionFragment owner;


    FirstPullListener(ContributionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(PullToRefreshListView view, int state) {
        switch (state) {
            case 3:
                // With network, FirstListLoadTask later ends the refresh and hides loading1 and
                // noNetwork1. It is given "0", so a pull fetches the first page again, as the
                // initial load does.
                if (NetworkUtil
                        .isNetworkAvailable(owner.getActivity())) {
                    new FirstListLoadTask(owner).execute(new String[]{"0"});
                } else {
                    // With no network, the refresh ends here, as the load task would end it.
                    view.onRefreshComplete();
                    owner.loading1.setVisibility(View.GONE);
                    owner.noNetwork1.setVisibility(View.VISIBLE);
                    Toast
                            .makeText(
                                    owner.getActivity(),
                                    "无网络", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }
}
