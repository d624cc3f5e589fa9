/*
 * Refreshes the chat list when a message arrives. If an adapter exists, it updates it, scrolls to
 * the end and stamps the time the send rate limit reads. If none exists, it builds one from the
 * activity's messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.LetterToActivity;

public class LetterToUpdateHandler extends Handler {
    final LetterToActivity activity;
    public LetterToUpdateHandler(LetterToActivity letterToActivity){
        activity = letterToActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (LetterToActivity.getChatAdapter(activity) != null) {
            LetterToActivity.getChatAdapter(activity).notifyDataSetChanged();
            LetterToActivity.getChatListView(activity).setSelection(LetterToActivity.
                    getChatAdapter(activity).getCount());
            LetterToActivity.setLastTime(activity, System.currentTimeMillis());
            return;
        }else{
            // This branch does not set the last time, so a send right after the adapter is created
            // is not rate limited.
            LetterToActivity.setChatAdapter(activity, new ChatHistoryAdapter(activity.
                    getSupportFragmentManager(), activity, LetterToActivity.getMessages(activity),
                    LetterToActivity.getChatListView(activity)));
            LetterToActivity.getChatListView(activity).setAdapter(LetterToActivity.
                    getChatAdapter(activity));
            return;
        }

    }
}
