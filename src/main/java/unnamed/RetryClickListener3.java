package unnamed;

import android.view.View;

/**
 * Retry from the no-network or no-data layouts runs a full first-page load again.
 */
class RetryClickListener3 implements View.OnClickListener {
    final ComicListFragment fragment;

    RetryClickListener3(ComicListFragment comicListFragment) {
        this.fragment = comicListFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadComics();
    }
}
