/*
 * The background half asks the server for the collection list and then reads the collections from
 * the local DAO. The UI half stores that list, gives the list view a new adapter, switches the
 * no-collection view and ends the loading and pull-to-refresh states.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.leon.cartoon.activity.CollectFragment;

import java.util.ArrayList;

/**
 * Syncs the collections from the server into the local store, then shows the stored ones.
 */
public class LoadCollectsTask extends AsyncTask<String, Void, ArrayList> {

    final CollectFragment activity;

    public LoadCollectsTask(CollectFragment activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        // The return value is discarded; only what the DAO returns next is shown.
        CollectFragment.getApiClient(activity).getCollectList();
        return CollectFragment.getCartoonDao(activity).getCollects();
    }

    @Override
    protected void onPostExecute(ArrayList list) {
        CollectFragment.setCollectList(activity, list);
        ListView listView = CollectFragment.getListView(activity);
        // setCollectAdapter returns the adapter it stores, so the same instance reaches the list
        // view.
        listView.setAdapter(CollectFragment.setCollectAdapter(activity,
                new CollectAdapter(activity.getSupportFragmentManager(), activity, list, listView)));
        CollectFragment.getNoCollectLayout(activity).setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        CollectFragment.getDataLoadingLayout(activity).setVisibility(View.GONE);
        // Ends the pull-to-refresh spinner whether this load came from a pull or not.
        CollectFragment.getPullRefreshListView(activity).onRefreshComplete();
    }
}
