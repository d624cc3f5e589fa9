package unnamed;

import com.leon.cartoon.TabActivity;

/**
 * Start-up update check of the tab screen: fetches the latest version off the UI thread and hands
 * it to the tab handler.
 */
public class UpdateCheckThread extends Thread {

    final TabActivity activity;

    public UpdateCheckThread(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The network call runs off the UI thread. The version is stored before the message is
        // sent, so the handler can read it.
        TabActivity.setVersionInfo(activity, TabActivity.getApiClient(activity).getAppVersion());
        activity.tabHandler.sendEmptyMessage(0);
    }
}
