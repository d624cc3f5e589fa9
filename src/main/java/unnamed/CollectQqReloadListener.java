package unnamed;

import android.view.View;

import com.leon.cartoon.activity.CollectFragment;

/**
 * Signs in with QQ; RefreshReceiver then loads the collections.
 */
public class CollectQqReloadListener implements View.OnClickListener {

    final CollectFragment activity;

    public CollectQqReloadListener(CollectFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only starts the QQ login; the collections are not loaded here.
        CollectFragment.getAuthHelper(activity).loginQq();
    }
}
