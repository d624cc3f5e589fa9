/*
 * Reruns DiscoverFragment.loadData on tap, which checks the network again and starts a new load.
 */
package unnamed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    RetryClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadData();
    }
}
