/*
 * Finishes a collect toggle on its looper's thread. It reads the stored collect flag for the
 * current cartoon, sets the collect button's drawable to match, and broadcasts COLLECT_ACTION so
 * that listening screens can refresh.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.CartoonDetailActivity;

/**
 * After a collect or un-collect: shows the stored state on the collect button and tells the
 * collect list.
 */
public class DetailHandler extends Handler {
    final CartoonDetailActivity activity;

    public DetailHandler(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The state comes from the preferences rather than from the message, so the button shows
        // exactly what the worker thread committed.
        if (CartoonDetailActivity.getCollectPrefs(activity).getBoolean("collect" + CartoonDetailActivity.getCartoonId(activity), false))
            CartoonDetailActivity.getCollectButton(activity).setBackgroundResource(R.drawable.detail_collect);
        else
            CartoonDetailActivity.getCollectButton(activity).setBackgroundResource(R.drawable.detail_collect_no);
        activity.sendBroadcast(new Intent(ActionConstants.COLLECT_ACTION));
    }
}
