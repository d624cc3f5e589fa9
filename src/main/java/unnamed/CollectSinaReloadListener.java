/*
 * Click listener that starts a Weibo sign-in through the fragment's auth helper; reloading the
 * collections afterwards is left to RefreshReceiver.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.CollectFragment;

/**
 * Signs in with Weibo; RefreshReceiver then loads the collections.
 */
public class CollectSinaReloadListener implements View.OnClickListener {

    final CollectFragment activity;

    public CollectSinaReloadListener(CollectFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CollectFragment.getAuthHelper(activity).loginWeibo();
    }
}
