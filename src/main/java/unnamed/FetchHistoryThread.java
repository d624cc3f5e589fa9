/*
 * Background thread that fetches older letters for pull-down history. It takes the msgId of the
 * oldest message as the cursor, stores the fetched page as the activity's chat list, then posts an
 * empty message to the activity's messageHandler.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.LetterToActivity;

class FetchHistoryThread extends Thread {
    final RefreshTrigger trigger;

    FetchHistoryThread(RefreshTrigger callback) {
        trigger = callback;
    }

    @Override
    public void run() {
        // Stays "0" when there are no messages yet.
        String lastMessageId = "0";
        if (LetterToActivity.getMessages(trigger.activity) != null && LetterToActivity.
                getMessages(trigger.activity).size() > 0) {
            // Index 0 is the oldest entry, so its msgId serves as the paging cursor.
            lastMessageId = ((SearchResult) LetterToActivity.getMessages(trigger.activity).
                    get(0)).getMsgId();
        }
        LetterToActivity.setChatList(trigger.activity, LetterToActivity.
                getApiClient(trigger.activity).getLetters(LetterToActivity.getArticleId(trigger.activity), "1", lastMessageId, LetterToActivity.getPageSize(trigger.activity)));
        Message bmsg = trigger.activity.messageHandler.obtainMessage();
        trigger.activity.messageHandler.sendMessage(bmsg);
    }
}
