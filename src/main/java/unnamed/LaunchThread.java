package unnamed;

import android.content.SharedPreferences;

import com.leon.cartoon.TabActivity;

/**
 * Start-up check for comics newer than the newest one the home list showed (stored by
 * HomeLoadTask); their count goes to the home tab's badge.
 */
public class LaunchThread extends Thread {

    final TabActivity activity;

    public LaunchThread(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences prefs = TabActivity.getPrefs(activity);
        // The "0" defaults apply before any id was stored.
        UserDetail detail = TabActivity.getApiClient(activity).getUpdates(
                prefs.getString(PrefNames.cartoonId, "0"), prefs.getString(PrefNames.commentId, "0"),
                prefs.getString(PrefNames.chatId, "0"));
        // A null reply or zero new items leaves the badge untouched.
        if (detail != null && detail.getNewsNum() > 0) {
            // Runs off the UI thread, so the count goes through the handler as arg1 of message 0.
            activity.badgeHandler.sendMessage(activity.badgeHandler.obtainMessage(0, detail.getNewsNum(), 0));
        }
    }
}
