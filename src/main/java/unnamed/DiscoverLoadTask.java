/*
 * Fetches the account list for the discover screen in the background, stores it in the fragment's
 * items and builds a new AccountListAdapter over it.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class DiscoverLoadTask extends AsyncTask<String, Void, ArrayList> {
    final DiscoverFragment fragment;

    DiscoverLoadTask(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    protected ArrayList loadDiscover(String... params) {
        this.fragment.items = this.fragment.service.getAccountList("2", "0", "30");
        return this.fragment.items;
    }

    protected void showDiscover(ArrayList result) {
        super.onPostExecute(result);
        // A null result shows the no-data panel, while an empty but non-null list still gets an
        // adapter; the adapter is skipped when the fragment is no longer attached to an activity.
        if (result != null) {
            this.fragment.noDataLayout.setVisibility(View.GONE);
            if (this.fragment.getActivity() != null) {
                this.fragment.adapter = new AccountListAdapter(this.fragment.getFragmentManager(), this.fragment.getActivity(), result, this.fragment.listView);
                this.fragment.listView.setAdapter(this.fragment.adapter);
            }
        } else {
            this.fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
        // Runs for every result, so a pull-to-refresh always finishes and the loading and
        // no-network panels are hidden.
        this.fragment.pullListView.onRefreshComplete();
        this.fragment.noNetworkLayout.setVisibility(View.GONE);
        this.fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return loadDiscover(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showDiscover(result);
    }
}
