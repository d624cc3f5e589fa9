/*
 * Fetches letters in the background and merges them into the activity's chat state. When the
 * loading flag is clear, it replaces the message list and builds a fresh adapter. When the flag is
 * set, as PollThread sets it, it appends new items, drops a trailing local echo if paused is set,
 * and picks the next poll interval. Last, it stores the newest message id in the app prefs when
 * that id is higher than the saved one.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.cartoon.activity.LetterToActivity;

import java.util.ArrayList;

public class LoadLetterMessagesTask extends AsyncTask {
    final LetterToActivity activity;
    private LoadLetterMessagesTask(LetterToActivity letterToActivity){
        activity = letterToActivity;
    }

    /**
     * The runnable argument is ignored.
     */
    public LoadLetterMessagesTask(LetterToActivity letterToActivity, LetterToScrollRunnable r){
        this(letterToActivity);
    }


    protected ArrayList loadMessages(String[] strings) {
        // A null cursor returns null without calling the API; when the loading flag is clear, that
        // null becomes the message list.
        if (strings[2] == null) {
            return null;
        }
        LetterToActivity.setChatList(activity, LetterToActivity.getApiClient(activity).
                getLetters(strings[0], strings[1], strings[2], LetterToActivity.getPageSize(activity)));
        return LetterToActivity.getChatList(activity);
    }

    protected void showMessages(ArrayList arrayList) {
        super.onPostExecute(arrayList);
        // Hidden for every result, null included.
        LetterToActivity.getLoadLayout(activity).setVisibility(View.GONE);
        if (!LetterToActivity.isLoading(activity)) {
            // Replacing the list outright drops any local echoes added by SendLetterMessageThread.
            LetterToActivity.setMessages(activity, arrayList);
            LetterToActivity.setChatAdapter(activity, new ChatHistoryAdapter(activity.
                    getSupportFragmentManager(), activity, LetterToActivity.getMessages(activity),
                    LetterToActivity.getChatListView(activity)));
            LetterToActivity.getChatListView(activity).setAdapter(LetterToActivity.
                    getChatAdapter(activity));
            // Sets the flag LetterToScrollListener checks before it turns off auto-scroll at the
            // top.
            LetterToActivity.setScrolling(activity, true);
            LetterToActivity.getChatListView(activity).setSelection(LetterToActivity.
                    getChatAdapter(activity).getCount());
        } else if (arrayList == null || arrayList.size() == 0) {
            // No new items, so PollThread waits 10000 ms before the next poll.
            LetterToActivity.setRefreshInterval(activity, 10000);
        } else {
            // New items arrived, so polling speeds up to every 5000 ms.
            LetterToActivity.setRefreshInterval(activity, 5000);
            // PollThread sets paused when the newest entry has no msgId. Only that single last
            // entry is removed before the fetched items are appended, even if more echoes sit
            // before it.
            if (LetterToActivity.isPaused(activity)) {
                LetterToActivity.setPaused(activity, false);
                LetterToActivity.getMessages(activity).remove(LetterToActivity.
                        getMessages(activity).size() - 1);
            }
            if (LetterToActivity.getMessages(activity) != null) {
                LetterToActivity.getMessages(activity).addAll(arrayList);
                LetterToActivity.getChatAdapter(activity).notifyDataSetChanged();
                // Jumps to the end only while auto-scroll is on, which LetterToScrollListener
                // turns off at the top of the list.
                if (LetterToActivity.isAutoScroll(activity)) {
                    LetterToActivity.getChatListView(activity).setSelection(LetterToActivity.
                            getChatAdapter(activity).getCount());
                }
            }
            LetterToActivity.setScrolling(activity, true);
        }
        // Saves the highest message id seen in prefs. A null msgId counts as "0".
        if (LetterToActivity.getMessages(activity) != null && LetterToActivity.
                getMessages(activity).size() > 0) {
            String lastMessageId = ((SearchResult) LetterToActivity.
                    getMessages(activity).get(LetterToActivity.
                    getMessages(activity).size() - 1)).getMsgId();
            if (lastMessageId == null) {
                lastMessageId = "0";
            }
            // Defaults to "0" when no id has been saved yet.
            String cid = LetterToActivity.getAppPrefs(activity).getString(PrefNames.
                    chatId, "0");
            // parseInt throws on a msgId that is not numeric. The comparison is numeric, so "10"
            // beats "9".
            if (Integer.parseInt(lastMessageId) > Integer.parseInt(cid)) {
                // For example, a last msgId of "120" with "95" stored saves "120", while "90"
                // would leave "95". commit() writes synchronously on the UI thread.
                LetterToActivity.getAppPrefs(activity).edit().putString(PrefNames.
                        chatId, lastMessageId).commit();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return this.loadMessages((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        this.showMessages((ArrayList) o);
    }
}
