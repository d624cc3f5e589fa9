/*
 * Reloads collections in the background for CollectListFragment, then updates its views.
 * doInBackground and onPostExecute only forward to loadInBackground and showCollects.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class LoadCollectTask extends AsyncTask<String, Integer, ArrayList> {
    final CollectListFragment fragment;

    LoadCollectTask(CollectListFragment fragment) {
        this.fragment = fragment;
    }

    protected ArrayList loadInBackground(String... params) {
        this.fragment.collectStore.getCollectList();
        // The list that is shown comes from the local store, read after the server call, and it
        // replaces the shared static list.
        CollectListFragment.collects = this.fragment.collectManager.getCollects();
        return CollectListFragment.collects;
    }

    /**
     * Runs on the UI thread. A non-empty result gets a new adapter and sets noData to false, while
     * a null or empty one shows the no-data panel. Either way, the pull refresh ends and the
     * loading and no-network panels are hidden.
     */
    protected void showCollects(ArrayList result) {
        super.onPostExecute(result);
        if ((result != null) && (result.size() > 0)) {
            this.fragment.noDataLayout.setVisibility(View.GONE);
            if (this.fragment.getActivity() != null) {
                CollectListFragment.adapter = new PostListAdapter(this.fragment.getActivity(), this.fragment.getActivity().getSupportFragmentManager(), result, CollectListFragment.listView);
                CollectListFragment.listView.setAdapter(CollectListFragment.adapter);
            }
            this.fragment.noData = false;
        } else {
            this.fragment.noDataLayout.setVisibility(View.VISIBLE);
            this.fragment.noData = true;
        }
        this.fragment.pullContainer.onRefreshComplete();
        this.fragment.noNetworkLayout.setVisibility(View.GONE);
        this.fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showCollects(result);
    }
}
