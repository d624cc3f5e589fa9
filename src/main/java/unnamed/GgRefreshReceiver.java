/*
 * Reacts to any broadcast it is registered for by starting a GgNewerLoadTask, which prepends newer
 * comments to the activity's list. The context and intent contents are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.leon.cartoon.activity.GgActivity;

/**
 * 刷新评论
 */
public class GgRefreshReceiver extends BroadcastReceiver {
    final GgActivity activity;

    public GgRefreshReceiver(GgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new task is built per broadcast because an AsyncTask instance can be executed only
        // once.
        GgNewerLoadTask commentTask = new GgNewerLoadTask(activity);
        commentTask.execute("");
    }

}
