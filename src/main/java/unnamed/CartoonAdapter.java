package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Rows of the home list: the feed's rows, with the arguments in the tab screens' order.
 */
public class CartoonAdapter extends PostListAdapter {

    public CartoonAdapter(FragmentManager manager, Context context, ArrayList items, ListView listView) {
        // The super constructor takes context before manager, so the first two arguments are
        // swapped here.
        super(context, manager, items, listView);
    }
}
