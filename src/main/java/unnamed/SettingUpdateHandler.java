package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.SettingActivity;

/**
 * Offers the update when the server's version code is higher than the installed one, else says
 * the app is current; a failed check counts as current.
 */
public class SettingUpdateHandler extends Handler {
    final SettingActivity activity;

    public SettingUpdateHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        VersionInfo info = SettingActivity.getVersionInfo(activity);
        // Null info, from a failed check, falls through to the up-to-date dialog. Only a strictly
        // higher code offers the update, so an equal code does not.
        if (info != null && info.getVersionCode() > VersionUtil.getVersionCode(activity)) {
            UpdateDialogs.showUpdateDialog(activity, info);
        } else {
            UpdateDialogs.showUpToDateDialog(activity);
        }
        // The waiting dialog closes after either dialog has been shown.
        SettingActivity.getProgressDialog(activity).dismiss();
    }
}
