package unnamed;

import android.view.View;

import com.leon.cartoon.activity.CollectFragment;

/**
 * A tap on the no-network view loads the collections again.
 */
public class CollectNoNetworkClickListener implements View.OnClickListener {

    final CollectFragment activity;

    public CollectNoNetworkClickListener(CollectFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCollects();
    }
}
