/*
 * Opens a cartoon page when a row of a collection list is tapped. It serves two owners, and each
 * constructor sets exactly one of the two fields. For CollectFragment it opens the tapped row's
 * cartoon details. For CollectListFragment it opens the detail pager at the row's index.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.CartoonDetailActivity;
import com.leon.cartoon.activity.CollectDetailActivity;
import com.leon.cartoon.activity.CollectFragment;

public class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectListFragment fragment;
    final CollectFragment activity;

    /**
     * Used by CollectListFragment, which passes the row position on as the pager index.
     */
    CollectItemClickListener(CollectListFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    /** The tab version's collection list: opens the tapped cartoon's detail page. */
    public CollectItemClickListener(CollectFragment activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity != null) {
            // the header and footer rows carry no cartoon
            if (parent.getItemAtPosition(position) instanceof CartoonItem) {
                activity.startActivity(new Intent(activity, CartoonDetailActivity.class)
                        .putExtra("info", (CartoonItem) parent.getItemAtPosition(position)));
            }
            return;
        }
        // The loading footer, past the collections, opens nothing.
        if (position >= CollectListFragment.collects.size()) {
            return;
        }
        Intent intent = new Intent();
        // The detail screen reads "p" as an index into the shared collects list. For example, with
        // five collects, rows 0 to 4 open a page and the footer at row 5 returns early.
        intent.putExtra("p", position);
        intent.setClass(this.fragment.getActivity(), CollectDetailActivity.class);
        this.fragment.startActivity(intent);
    }
}
