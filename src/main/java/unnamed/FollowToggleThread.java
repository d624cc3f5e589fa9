/*
 * Flips the follow state of the current chat on a worker thread and reports the new state to the
 * activity's loadHandler.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.ChatActivity;

class FollowToggleThread extends Thread {
    final FollowClickListener owner;

    FollowToggleThread(FollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message m = this.owner.activity.loadHandler.obtainMessage();

        // The stored flag under the chat id plus "follow_chat" (for example "7follow_chat")
        // decides the direction. If it is true, the chat is unfollowed and what is 0; if false,
        // the chat is followed and what is 1.
        if (ChatActivity.getFollowPrefs(this.owner.activity).getBoolean(ChatActivity.getChatId(this.owner.activity) +
                "follow_chat", false)) {
            ChatActivity.getApiClient(this.owner.activity).unfollowCircle(ChatActivity.getChatId(this.owner.activity));
            ChatActivity.getFollowPrefs(this.owner.activity).edit()
                    .putBoolean(ChatActivity.getChatId(this.owner.activity) +
                            "follow_chat", false).commit();
            m.what = 0;
        } else {
            ChatActivity.getApiClient(this.owner.activity).followCircle(ChatActivity.getChatId(this.owner.activity));
            ChatActivity.getFollowPrefs(this.owner.activity).edit()
                    .putBoolean(ChatActivity.getChatId(this.owner.activity) +
                            "follow_chat", true).commit();
            m.what = 1;
        }
        // commit() has already written the flag when the handler receives the message.
        this.owner.activity.loadHandler.sendMessage(m);
    }
}
