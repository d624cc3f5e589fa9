/*
 * Polls the server for new chat messages on a background thread while the activity's back flag
 * stays on. Each round sleeps for the poll interval. When the network is up, it then picks the
 * newest known update time as the cursor and starts a LoadMessagesTask, which appends the reply
 * and sets the next interval.
 */
package unnamed;

import android.util.Log;

import com.leon.cartoon.activity.ChatActivity;

public class AutoLoadThread extends Thread {
    final ChatActivity activity;

    public AutoLoadThread(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public void run() {
        // ExitClickListener clears this flag, and the thread only sees the change after the
        // current sleep ends.
        while (ChatActivity.isBackEnabled(this.activity)) {
            try {
                sleep((ChatActivity.getPollInterval(this.activity)));
                Log.e("sleep", "sleep...");
                if (NetworkUtil.isNetworkAvailable(this.activity)) {
                    String cid = "0";
                    // Marks this load as a poll, so LoadMessagesTask appends the reply instead of
                    // replacing the list.
                    ChatActivity.setLoadingData(this.activity, true);
                    if (ChatActivity.getMessages(this.activity) != null &&
                            ChatActivity.getMessages(this.activity).size() > 0) {
                        if (((CartoonSummary) ChatActivity.getMessages(this.activity).get(0))
                                .getId().equals("0")) {
                            // Walks back from the last entry to the first one that has an update
                            // time, and sets hasMoreTop if it passes any entry. For example, with
                            // three entries where only the last lacks a time, cid becomes the
                            // second entry's time.
                            for (int i = ChatActivity.getMessages(this.activity).size() - 1;
                                 (cid = ((CartoonSummary) ChatActivity.getMessages(this.activity)
                                         .get(i)).getUpdateTime()) == null; i--) {
                                ChatActivity.setHasMoreTop(this.activity, true);
                                if (i <= 0) {
                                    break;
                                }
                            }
                        } else {
                            for (int i = ChatActivity.getMessages(this.activity).size() - 1;
                                 (cid = ((CartoonSummary) ChatActivity.getMessages(this.activity)
                                         .get(i)).getUpdateTime()) == null; i--) {
                                ChatActivity.setHasMoreTop(this.activity, true);
                                if (i <= 0) {
                                    break;
                                }
                            }
                        }
                    }
                    // When no entry has an update time, every message is asked for, as with an
                    // empty list.
                    if (cid == null) {
                        cid = "0";
                    }
                    Log.e("cid", cid);
                    new LoadMessagesTask(this.activity)
                            .execute(new String[]{ChatActivity.getChatId(this.activity), "2", cid});
                }
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps going while the flag holds.
                Log.e("thread+e", e + "");
                e.printStackTrace();
            }
        }
    }
}
