/*
 * Retries loading the collection list by calling loadCollects again when the no-network or no-data
 * panel is tapped.
 */
package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CollectListFragment fragment;

    RefreshClickListener(CollectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadCollects();
    }
}
