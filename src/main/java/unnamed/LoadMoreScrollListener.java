package unnamed;

import android.widget.AbsListView;

/**
 * Triggers load-more when the list reaches its end.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final ComicListFragment fragment;

    LoadMoreScrollListener(ComicListFragment comicListFragment) {
        this.fragment = comicListFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when loadMoreBusy is false and either the last item is visible or everything
        // fits on screen. It then sets true at once to block repeat firing.
        if (!(fragment.loadMoreBusy || firstVisibleItem + visibleItemCount < totalItemCount && visibleItemCount < totalItemCount)) {
            fragment.loadMoreBusy = true;
            if (fragment.comics == null || fragment.comics.size() == 0) {
                fragment.loadMoreBusy = true;
                return;
            }
            fragment.loadMoreComics();
        }
    }
}
