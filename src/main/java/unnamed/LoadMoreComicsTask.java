package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * Loads the next page and appends it to the static comics list.
 */
class LoadMoreComicsTask extends AsyncTask {
    final ComicListFragment fragment;

    LoadMoreComicsTask(ComicListFragment comicListFragment) {
        this.fragment = comicListFragment;
    }


    protected ArrayList loadMoreComics(String[] option) {
        fragment.moreComics = fragment.dataSource.getHomeItems("1", option[0], fragment.pageSize);
        return fragment.moreComics;
    }

    protected void appendComics(ArrayList list) {
        super.onPostExecute(list);
        if (list != null && list.size() > 0) {
            // adapter must already exist, which it does once the first page has loaded. When list
            // is null or empty (the end), loadMoreBusy stays true and blocks further loads.
            fragment.comics.addAll(list);
            fragment.adapter.notifyDataSetChanged();
            fragment.loadMoreBusy = false;
        }
        fragment.footLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadMoreComics((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        appendComics((ArrayList) o);
    }
}
