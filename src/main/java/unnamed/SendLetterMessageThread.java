package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.LetterToActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Sends one chat message off the UI thread, then appends a local copy to the message list and
 * wakes the UI handler.
 */
class SendLetterMessageThread extends Thread {
    final LetterToSendClickListener owner;
    final String text;

    SendLetterMessageThread(LetterToSendClickListener listener, String text) {
        this.owner = listener;
        this.text = text;
    }

    @Override
    public void run() {
        // Thread.run without a Runnable target does nothing, so this call has no effect.
        super.run();
        // This call blocks on the network. The copy below is built after it returns and takes
        // nothing from its result.
        LetterToActivity.getApiClient(owner.activity).
                sendLetter(LetterToActivity.getUserId(owner.activity), text);
        // The local echo fills SearchResult with the uid, the text and the send time. A reviewNum
        // of 0 marks it as sent locally, and it has no msgId.
        SearchResult item = new SearchResult();
        // When no uid is stored, the copy carries a null userId.
        item.setUserId(LetterToActivity.getUserPrefs(owner.activity).
                getString("uid", null));
        item.setReviewNum(0);
        item.setMessage(text);
        // A new SimpleDateFormat on each send keeps one instance from being shared across threads.
        // It formats in the device's time zone.
        item.setTime("" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // The list belongs to the UI thread, so the copy is added there.
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is created here when no history has loaded yet, so the add below
                // never hits null.
                if (LetterToActivity.getMessages(owner.activity) == null) {
                    LetterToActivity.setMessages(owner.activity, new ArrayList());
                }
                LetterToActivity.getMessages(owner.activity).add(item);
                // An empty message is enough, since LetterToUpdateHandler ignores the message content.
                Message uiMsg = owner.activity.uiHandler.obtainMessage();
                owner.activity.uiHandler.sendMessage(uiMsg);
            }
        });
    }
}
