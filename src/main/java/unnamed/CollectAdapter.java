package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Rows of the collection tab: the feed's rows, with the arguments in the tab screens' order.
 */
public class CollectAdapter extends PostListAdapter {

    /**
     * Takes the manager before the context and passes them to the parent the other way round.
     */
    public CollectAdapter(FragmentManager manager, Context context, ArrayList items, ListView listView) {
        super(context, manager, items, listView);
    }
}
