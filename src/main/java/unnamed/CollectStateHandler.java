/*
 * On the UI thread, when a message arrives, sets the collect button's drawable from the stored
 * "collect" + item id preference and broadcasts BroadcastActions.dataAction.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.AccountListDetailActivity;

public class CollectStateHandler extends Handler {
    final AccountListDetailActivity activity;

    public CollectStateHandler(AccountListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // A collected item shows the "up" icon, as in refreshButtons.
        if (AccountListDetailActivity.getCollectPrefs(this.activity).getBoolean("collect" + AccountListDetailActivity.getItemIdValue(this.activity), false)) {
            AccountListDetailActivity.getCollectButton(this.activity).setBackgroundResource(R.drawable.detail_collect_up);
        } else {
            AccountListDetailActivity.getCollectButton(this.activity).setBackgroundResource(R.drawable.detail_collect);
        }
        // The broadcast is sent in both branches, whether the item is collected or not.
        this.activity.sendBroadcast(new Intent(BroadcastActions.dataAction));
    }
}
