package unnamed;

import android.view.View;

import com.leon.cartoon.activity.CollectFragment;

/**
 * A tap on the no-network or the no-collections view loads the collections again.
 */
public class CollectReloadClickListener implements View.OnClickListener {

    final CollectFragment activity;

    public CollectReloadClickListener(CollectFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares loadCollects with CollectReceiver, so both paths reload the same way.
        activity.loadCollects();
    }
}
