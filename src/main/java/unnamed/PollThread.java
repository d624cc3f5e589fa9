package unnamed;

import android.util.Log;

import com.leon.cartoon.activity.LetterToActivity;

/**
 * Polling loop that keeps going while isExitAllowed is true. Each pass sleeps for the current
 * refresh interval, then asks for messages newer than the last known id.
 */
public class PollThread extends Thread {
    final LetterToActivity activity;
    public PollThread(LetterToActivity letterToActivity){
        activity = letterToActivity;
    }

    @Override
    public void run() {
        while (LetterToActivity.isExitAllowed(activity)) {
            try {
                // LoadLetterMessagesTask changes this interval: 10000 ms when the fetch is empty, 5000
                // ms when new items arrive.
                sleep(LetterToActivity.getRefreshInterval(activity));
                Log.e("sleep", "sleep...");
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    // Loading is set to true so LoadLetterMessagesTask appends the results instead of
                    // replacing the list.
                    LetterToActivity.setLoading(activity, true);
                    String cid = "0";
                    if (LetterToActivity.getMessages(activity) !=
                            null && LetterToActivity.getMessages(activity).size() > 0) {
                        int index;
                        // Both branches are identical. Each walks back from the newest entry past
                        // local echoes whose msgId is null, and sets paused so the echo is removed
                        // once the server copy arrives.
                        if (((SearchResult) LetterToActivity.getMessages(activity).
                                get(0)).getReviewNum() == 0) {
                            index = LetterToActivity.getMessages(activity).size() - 1;
                            cid = ((SearchResult) LetterToActivity.getMessages(activity).
                                    get(index)).getMsgId();
                            while (cid == null) {
                                LetterToActivity.setPaused(activity, true);
                                // Stops at index 0, so cid can still be null if no entry has a
                                // msgId.
                                if (index <= 0) {
                                    break;
                                }
                                index--;
                                cid = ((SearchResult) LetterToActivity.getMessages(activity).
                                        get(index)).getMsgId();
                            }
                        } else {
                            index = LetterToActivity.getMessages(activity).size() - 1;
                            cid = ((SearchResult) LetterToActivity.getMessages(activity).
                                    get(index)).getMsgId();
                            while (cid == null) {
                                LetterToActivity.setPaused(activity, true);
                                if (index <= 0) {
                                    break;
                                }
                                index--;
                                cid = ((SearchResult) LetterToActivity.getMessages(activity).
                                        get(index)).getMsgId();
                            }
                        }
                    }
                    // When no entry has a msgId, every message is asked for, as with an empty list.
                    if (cid == null) {
                        cid = "0";
                    }
                    Log.e("cid", cid);
                    // Argument order is article id, type "2" (newer messages), cursor id. Type "1"
                    // is used for older history.
                    new LoadLetterMessagesTask(activity, null).execute(new String[]{LetterToActivity.
                            getArticleId(activity), "2", cid});
                }
            } catch (InterruptedException e) {
                Log.e("thread+e", "" + e);
                e.printStackTrace();
            }
        }
    }
}
