/*
 * Removes the current cartoon from the user's collection off the UI thread. It tells the server,
 * clears the "collect" plus item id flag and deletes the local row. It then sends an empty message
 * to the activity's uiHandler so the views update on the UI thread.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.CollectDetailActivity;

public class UncollectThread2 extends Thread {
    final CollectDetailActivity activity;

    public UncollectThread2(CollectDetailActivity owner) {
        this.activity = owner;
    }

    @Override
    public void run() {
        super.run();
        CollectDetailActivity.getApiClient(this.activity).uncollectPost(CollectDetailActivity.getItemId(this.activity));
        CollectDetailActivity.getCollectPrefs(this.activity).edit().putBoolean("collect" + CollectDetailActivity.getItemId(this.activity), false).commit();
        CollectDetailActivity.getCartoonDao(this.activity).deleteCollect(CollectDetailActivity.getItemId(this.activity));
        Message m = this.activity.uiHandler.obtainMessage();
        this.activity.uiHandler.sendMessage(m);
    }
}
