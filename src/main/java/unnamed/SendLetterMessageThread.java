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
        super.run();
        LetterToActivity.getApiClient(owner.activity).
                sendReport(LetterToActivity.getUserId(owner.activity), text);
        // The local echo reuses SearchResult fields: summary holds the uid, url the text and cover
        // the send time. A count of 0 marks it as sent locally, and it has no title (id).
        SearchResult item = new SearchResult();
        item.setSummary(LetterToActivity.getUserPrefs(owner.activity).
                getString("uid", null));
        item.setCount(0);
        item.setUrl(text);
        item.setCover("" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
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
