package unnamed;

import android.view.View;

import com.leon.cartoon.activity.CollectFragment;

/**
 * A tap on the "no collections" view asks the server again.
 */
public class CollectNoCollectClickListener implements View.OnClickListener {

    final CollectFragment activity;

    public CollectNoCollectClickListener(CollectFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCollects();
    }
}
