/*
 * Fetches the account post list in the background and keeps its first entry as the fragment's
 * topComic. On the UI thread it then shows that item's genre text in the notice header, or hides
 * the header when nothing came back.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

class LoadTopComicTask extends AsyncTask {
    final ComicListFragment fragment;

    LoadTopComicTask(ComicListFragment comicListFragment) {
        this.fragment = comicListFragment;
    }

    /**
     * category is unused; the fetch always uses the same fixed arguments.
     */
    protected CartoonItem loadTopComic(String[] category) {
        fragment.topComics = this.fragment.dataSource.getAccountPosts("20", "0", "1");
        if (fragment.topComics != null && fragment.topComics.size() > 0) {
            fragment.topComic = (CartoonItem) fragment.topComics.get(0);
        } else {
            // Reset so a later notice click passes null as the current cartoon rather than a stale
            // item.
            fragment.topComic = null;
        }
        return fragment.topComic;
    }

    protected void showTopComic(CartoonItem cartoonItem) {
        super.onPostExecute(cartoonItem);
        if (cartoonItem == null) {
            fragment.noticeView.setVisibility(View.GONE);
        } else {
            fragment.noticeView.setVisibility(View.VISIBLE);
            fragment.noticeView.setText(cartoonItem.getGenre());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadTopComic((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showTopComic((CartoonItem) o);
    }
}
