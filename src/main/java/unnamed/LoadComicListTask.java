/*
 * Loads the first comic page. doInBackground fetches it into the fragment's static comics.
 * onPostExecute then shows the no-data layout or installs a new PostListAdapter, hides the
 * loading, footer and no-network layouts, and ends the pull refresh.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class LoadComicListTask extends AsyncTask {
    final ComicListFragment fragment;

    LoadComicListTask(ComicListFragment comicListFragment) {
        this.fragment = comicListFragment;
    }

    /**
     * option[0] is the cursor; every caller passes "0" for the first page.
     */
    protected ArrayList loadComics(String[] option) {
        fragment.comics = fragment.dataSource.getHomeItems("1", option[0], fragment.pageSize);
        return fragment.comics;
    }

    protected void showComics(ArrayList list) {
        super.onPostExecute(list);
        if (list == null || list.size() <= 0) {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            // An empty or null result keeps paging blocked.
            fragment.loadMoreBusy = true;
        } else {
            fragment.noDataLayout.setVisibility(View.GONE);
            // The fragment may have detached during the fetch, so the adapter is built only while
            // getActivity() is not null.
            if (fragment.getActivity() != null) {
                fragment.adapter = new PostListAdapter(fragment.getActivity(), fragment.getActivity().
                        getSupportFragmentManager(), list, fragment.listView);
                fragment.listView.setAdapter(fragment.adapter);
            }
            // Clearing the flag lets LoadMoreScrollListener fetch the next page.
            fragment.loadMoreBusy = false;
        }
        // Runs for both results, so the pull header leaves its refreshing state even when no data
        // came back.
        fragment.refreshView.onRefreshComplete();
        fragment.noNetworkLayout.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.footLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadComics((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showComics((ArrayList) o);
    }
}
