/*
 * Refreshes the chat list on the UI thread each time a message reaches this handler, and ignores
 * the message's contents. If no adapter exists yet, it builds one over the activity's message list
 * and attaches it. Otherwise it redraws the list, scrolls to the end and records the time.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.ChatActivity;

public class AdapterRefreshHandler extends Handler {
    final ChatActivity activity;

    public AdapterRefreshHandler(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ChatActivity.getChatAdapter(this.activity) != null) {
            ChatActivity.getChatAdapter(this.activity).notifyDataSetChanged();
            ChatActivity.getChatList(this.activity).setSelection(ChatActivity.getChatAdapter(this.activity).getCount());
            // SendMessageClickListener compares the clock with this time and allows a new send
            // only when more than 6000 ms have passed since a refresh.
            ChatActivity.setLastMessageTime(this.activity, System.currentTimeMillis());
        } else {
            ChatActivity.setChatAdapter(this.activity, new ChatMessageAdapter(this.activity.getSupportFragmentManager(), this.activity, ChatActivity.getMessages(this.activity), ChatActivity.getChatList(this.activity)));
            ChatActivity.getChatList(this.activity).setAdapter(ChatActivity.getChatAdapter(this.activity));
        }
    }
}
