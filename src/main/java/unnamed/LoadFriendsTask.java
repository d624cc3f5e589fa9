/*
 * Loads the friend circle list for FriendCircleFragment. The background step replaces
 * fragment.friends with the server list. onPostExecute builds a new adapter over it or shows the
 * no-data view, then ends any pull refresh and hides the loading and no-network views.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class LoadFriendsTask extends AsyncTask<String, String, ArrayList<ChapterInfo>> {
    final FriendCircleFragment fragment;

    LoadFriendsTask(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<ChapterInfo> doInBackground(String... arg0) {
        fragment.friends = fragment.apiClient.getCircleList();
        return fragment.friends;
    }

    @Override
    protected void onPostExecute(ArrayList<ChapterInfo> result) {
        super.onPostExecute(result);
        // A non-empty result on a detached fragment also shows the no-data view instead of
        // building an adapter.
        if (result != null && result.size() > 0) {
            fragment.noDataView.setVisibility(View.GONE);
            if (fragment.getActivity() != null) {
                fragment.friendAdapter = new FriendListAdapter(fragment.getFragmentManager(), fragment.getActivity(), fragment.friends, fragment.listView);
                fragment.listView.setAdapter(fragment.friendAdapter);
            } else {
                fragment.noDataView.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.noDataView.setVisibility(View.VISIBLE);
        }
        // Runs whatever the result, so both the initial load and a pull refresh end here.
        fragment.pullListView.onRefreshComplete();
        fragment.noNetworkView.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.GONE);
    }

}
