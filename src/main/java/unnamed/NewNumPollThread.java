/*
 * Polls the server for updates on a background thread that PollManager starts. It reads the last
 * known ids from the manager's preferences and stores each reply on the manager. When a reply
 * holds new comments or chats, it sends one broadcast for each kind so receivers can refresh. The
 * loop runs while the static PollManager.running flag is true, waiting five seconds before each
 * request and a minute after it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

class NewNumPollThread extends Thread {
    final PollManager manager;
    final Context context;

    NewNumPollThread(PollManager manager, Context context) {
        super();
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // If there is no network at start, the thread exits and polling never begins; the
        // AppState.pollNotStarted gate then allows a later retry.
        if(NetworkUtil.isNetworkAvailable(context) && AppState.pollNotStarted) {
            AppState.pollNotStarted = false;
            while (PollManager.running) {

                try {
                    sleep(5000);
                    String cartoonId = manager.prefs.getString(PrefNames.cartoonId, "0");
                    String commentId = manager.prefs.getString(PrefNames.commentId, "0");
                    String chatId = manager.prefs.getString(PrefNames.chatId, "0");
                    // The reply goes into the shared manager field, so other code reading
                    // manager.result sees the latest reply or null.
                    manager.result = manager.api.getUpdates(cartoonId, commentId, chatId);
                    if (manager.result != null
                            && manager.result.getCommentList() != null
                            && manager.result.getCommentList().size() > 0) {
                        Intent intent = new Intent(BroadcastActions.commentAction);
                        context.sendBroadcast(intent);
                    }
                    if (manager.result != null
                            && manager.result.getChatList() != null
                            && manager.result.getChatList().size() > 0) {
                        Intent intent = new Intent(BroadcastActions.chatAction);
                        context.sendBroadcast(intent);
                    }
                    if (manager.result != null && manager.result.getNewsNum() > 0) {

                    }
                    sleep(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
