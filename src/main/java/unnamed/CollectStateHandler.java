package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.AccountListDetailActivity;

/**
 * Redraws the collect button from the stored flag, then broadcasts that the data has changed.
 */
public class CollectStateHandler extends Handler {
    final AccountListDetailActivity activity;

    public CollectStateHandler(AccountListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The flag defaults to false, so an item never collected shows the "up" icon.
        if (AccountListDetailActivity.getCollectPrefs(this.activity).getBoolean("collect" + AccountListDetailActivity.getItemIdValue(this.activity), false)) {
            AccountListDetailActivity.getCollectButton(this.activity).setBackgroundResource(R.drawable.detail_collect);
        } else {
            AccountListDetailActivity.getCollectButton(this.activity).setBackgroundResource(R.drawable.detail_collect_up);
        }
        this.activity.sendBroadcast(new Intent(BroadcastActions.dataAction));
    }
}
