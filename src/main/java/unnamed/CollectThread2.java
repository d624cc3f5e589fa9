/*
 * Adds the current cartoon to the user's collection off the UI thread. It tells the server, sets
 * the "collect" plus item id flag in preferences, then stores the item in the local database.
 */
package unnamed;

import com.leon.cartoon.activity.CollectDetailActivity;

public class CollectThread2 extends Thread {
    final CollectDetailActivity activity;

    public CollectThread2(CollectDetailActivity owner) {
        this.activity = owner;
    }

    @Override
    public void run() {
        super.run();
        CollectDetailActivity.getApiClient(this.activity).collectPost(CollectDetailActivity.getItemId(this.activity));
        CollectDetailActivity.getCollectPrefs(this.activity).edit().putBoolean("collect" + CollectDetailActivity.getItemId(this.activity), true).commit();
        CollectDetailActivity.getCartoonDao(this.activity).insertCollect(CollectDetailActivity.getCurrentItem(this.activity));
    }
}
