package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.DetailActivity;

/**
 * Opens the detail screen for the tapped comic.
 */
class ComicItemClickListener implements AdapterView.OnItemClickListener {
    final ComicListFragment fragment;

    ComicItemClickListener(ComicListFragment comicListFragment) {
        this.fragment = comicListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the notice header. Position 1 maps to data index 0 in the "p" extra.
        // The loading footer, past the comics, opens nothing.
        if (position > 0 && position - 1 < ComicListFragment.comics.size()) {
            Intent intent = new Intent();
            intent.putExtra("p", position - 1);
            intent.setClass(fragment.getActivity(), DetailActivity.class);
            fragment.startActivity(intent);
        }
    }
}
