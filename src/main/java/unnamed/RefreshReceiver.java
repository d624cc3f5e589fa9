package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.leon.cartoon.activity.CollectFragment;

/**
 * The sign-in changed: shows the collections, or the sign-in icons, again.
 */
public class RefreshReceiver extends BroadcastReceiver {

    /**
     * The receiver holds a strong reference to the fragment for as long as it stays registered.
     */
    final CollectFragment fragment;

    public RefreshReceiver(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadCollects();
    }
}
