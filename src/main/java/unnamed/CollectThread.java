/*
 * Marks the current item as collected off the UI thread. The server request, the "collect" + item
 * id preference set to true and the insert of the current item through the cartoon DAO run in that
 * order. Only then is a message sent to the activity's handler, so a handler reading the
 * preference sees the new value.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.AccountListDetailActivity;

public class CollectThread extends Thread {
    final AccountListDetailActivity activity;

    public CollectThread(AccountListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        AccountListDetailActivity.getApiClient(this.activity).collectPost(AccountListDetailActivity.getItemIdValue(this.activity));
        AccountListDetailActivity.getCollectPrefs(this.activity).edit().putBoolean("collect" + AccountListDetailActivity.getItemIdValue(this.activity), true).commit();
        AccountListDetailActivity.getCartoonDao(this.activity).insertCollect(AccountListDetailActivity.getCurrentItem(this.activity));
        Message message = this.activity.handler.obtainMessage();
        this.activity.handler.sendMessage(message);
    }
}
