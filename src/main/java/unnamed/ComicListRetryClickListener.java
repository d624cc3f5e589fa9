/*
 * Retry click handler for the no-network and no-data layouts; it reruns the fragment's first-page
 * load.
 */
package unnamed;

import android.view.View;

class ComicListRetryClickListener implements View.OnClickListener {
    final ComicListFragment fragment;

    ComicListRetryClickListener(ComicListFragment comicListFragment) {
        this.fragment = comicListFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadComics();
    }
}
