/*
 * Broadcast receiver tied to one CollectFragment; every intent it receives, whatever its action,
 * makes that fragment run loadCollects.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.leon.cartoon.activity.CollectFragment;

/**
 * A collection changed: shows the collections again.
 */
public class CollectReceiver extends BroadcastReceiver {

    final CollectFragment activity;

    public CollectReceiver(CollectFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadCollects();
    }
}
