/*
 * Posts one chat message to the server on a worker thread, then builds a local copy so it shows
 * before the next poll. The copy gets id "0", user fields from preferences, the text and a local
 * timestamp. It is added on the UI thread, and then refreshHandler gets a message to redraw the
 * list.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.ChatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class SendMessageThread extends Thread {
    final SendMessageClickListener owner;
    final String text;

    SendMessageThread(SendMessageClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        super.run();
        ChatActivity.getApiClient(this.owner.activity).sendChatMessage(ChatActivity.getChatId(this.owner.activity), this.text);
        CartoonSummary chatItem = new CartoonSummary();
        chatItem.setName(ChatActivity.getUserPrefs(this.owner.activity).getString("uid", null));
        chatItem.setId("0");
        chatItem.setAuthor(ChatActivity.getUserPrefs(this.owner.activity).getString("im", ""));
        chatItem.setCover(ChatActivity.getUserPrefs(this.owner.activity).getString("name", ""));
        chatItem.setDescription(this.text);
        chatItem.setGenre(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date()) + "");

        // The list belongs to the UI thread, so the copy is added there.
        this.owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list can be null, since LoadMessagesTask may store a null reply, so an empty
                // list is created first.
                if (ChatActivity.getMessages(owner.activity) == null) {
                    ChatActivity.setMessages(owner.activity, new ArrayList());
                }
                ChatActivity.getMessages(owner.activity).add(chatItem);
                Message msg = owner.activity.refreshHandler.obtainMessage();
                owner.activity.refreshHandler.sendMessage(msg);
            }
        });
    }
}
