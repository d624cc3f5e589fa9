/*
 * Turns each message it receives into a broadcast of BroadcastActions.dataAction sent from the
 * chat activity, without reading the message's contents.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.ChatActivity;

public class BroadcastHandler extends Handler {
    final ChatActivity activity;

    public BroadcastHandler(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Intent intent = new Intent(
                BroadcastActions.dataAction);
        this.activity.sendBroadcast(intent);
    }
}
