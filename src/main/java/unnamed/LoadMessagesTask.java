/*
 * Fetches chat messages in the background and merges them into the chat screen. The params are the
 * chat id, a second value and a cursor, and they are passed with the page size to getChatMessages.
 * On the UI thread, a first load replaces the list, while a poll from AutoLoadThread appends to it
 * and sets the next poll delay. In both cases the newest update time is saved.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.cartoon.activity.ChatActivity;

import java.util.ArrayList;

public class LoadMessagesTask extends AsyncTask<String, Integer, ArrayList> {
    final ChatActivity activity;

    public LoadMessagesTask(ChatActivity owner) {
        this.activity = owner;
    }

    protected ArrayList loadMessages(String... param) {
        ArrayList msgs = null;
        // A null cursor fetches nothing, and the result is null.
        if (param[2] != null) {
            ChatActivity.setHistory(this.activity, ChatActivity.getApiClient(this.activity)
                    .getChatMessages(param[0], param[1], param[2], ChatActivity.getPageSize(this.activity)));
            msgs = ChatActivity.getHistory(this.activity);
        }
        return msgs;
    }

    protected void showMessages(ArrayList msgs) {
        super.onPostExecute(msgs);
        ChatActivity.getLoadLayout(this.activity).setVisibility(View.GONE);
        // The loading-data flag tells the two cases apart. When it is clear, this is the first
        // load, so the list and adapter are rebuilt and the view jumps to the end.
        if (!ChatActivity.isLoadingData(this.activity)) {
            ChatActivity.setMessages(this.activity, msgs);
            ChatActivity.setChatAdapter(this.activity, new ChatMessageAdapter(this.activity.getSupportFragmentManager(), this.activity, ChatActivity.getMessages(this.activity), ChatActivity.getChatList(this.activity)));
            ChatActivity.getChatList(this.activity).setAdapter(ChatActivity.getChatAdapter(this.activity));
            ChatActivity.setLoadingMore(this.activity, true);
            ChatActivity.getChatList(this.activity).setSelection(ChatActivity.getChatAdapter(this.activity).getCount());
        } else if ((msgs == null) || (msgs.size() == 0)) {
            // A poll that returns nothing slows polling to 10000 ms, while one that returns
            // messages sets it to 5000 ms.
            ChatActivity.setPollInterval(this.activity, (10000));
        } else {
            ChatActivity.setPollInterval(this.activity, (5000));

            // If AutoLoadThread passed entries that had no update time, only the last entry is
            // removed, once, before the fetched messages are added.
            if (ChatActivity.hasMoreTop(this.activity)) {
                ChatActivity.setHasMoreTop(this.activity, false);
                ChatActivity.getMessages(this.activity).remove(ChatActivity.getMessages(this.activity).size() - 1);
            }
            if (ChatActivity.getMessages(this.activity) != null) {
                ChatActivity.getMessages(this.activity).addAll(msgs);
                ChatActivity.getChatAdapter(this.activity).notifyDataSetChanged();
                if (ChatActivity.isBottomEnabled(this.activity))
                    ChatActivity.getChatList(this.activity).setSelection(ChatActivity.getChatAdapter(this.activity).getCount());
            }
            ChatActivity.setLoadingMore(this.activity, true);
        }

        if (ChatActivity.getMessages(this.activity) != null &&
                ChatActivity.getMessages(this.activity).size() > 0) {
            String id = ((CartoonSummary) ChatActivity.getMessages(this.activity)
                    .get(ChatActivity.getMessages(this.activity).size() - 1))
                    .getUpdateTime();
            if (id == null)
                id = "0";
            String idStore = ChatActivity.getAppPrefs(this.activity).getString(PrefNames.chatId, "0");
            // Both strings must parse as int, or parseInt throws. For example, if "100" is stored
            // and the newest is "120", it saves "120", while a newest of "90" keeps "100".
            if (Integer.parseInt(id) > Integer.parseInt(idStore))
                ChatActivity.getAppPrefs(this.activity).edit()
                        .putString(PrefNames.chatId, id)
                        .commit();
        }
    }


    @Override
    protected ArrayList doInBackground(String... params) {
        return loadMessages(params);
    }

    @Override
    protected void onPostExecute(ArrayList chatMessages) {
        showMessages(chatMessages);
    }
}
