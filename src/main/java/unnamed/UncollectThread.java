/*
 * Undoes a collect off the UI thread. It sends the uncollect request, sets the "collect" + item id
 * preference to false and deletes the item through the cartoon DAO, in that order. Only then does
 * it message the activity's handler, so a handler reading the preference sees the new value.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.AccountListDetailActivity;

public class UncollectThread extends Thread {
    final AccountListDetailActivity activity;

    public UncollectThread(AccountListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        AccountListDetailActivity.getApiClient(this.activity).uncollectPost(AccountListDetailActivity.getItemIdValue(this.activity));
        AccountListDetailActivity.getCollectPrefs(this.activity).edit().putBoolean("collect" + AccountListDetailActivity.getItemIdValue(this.activity), false).commit();
        AccountListDetailActivity.getCartoonDao(this.activity).deleteCollect(AccountListDetailActivity.getItemIdValue(this.activity));
        Message message = this.activity.handler.obtainMessage();
        this.activity.handler.sendMessage(message);
    }
}
