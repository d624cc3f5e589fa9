package unnamed;

import com.leon.cartoon.activity.SettingActivity;

/**
 * Asks the server for the latest version, then lets updateHandler show the answer.
 */
public class SettingCheckThread extends Thread {
    final SettingActivity activity;

    public SettingCheckThread(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingActivity.setVersionInfo(activity, SettingActivity.getApiClient(activity).getAppVersion());
        // The result is stored before the message is sent, so the handler always reads this
        // check's answer.
        activity.updateHandler.sendEmptyMessage(0);
    }
}
