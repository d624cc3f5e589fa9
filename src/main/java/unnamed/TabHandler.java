package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.TabActivity;

/**
 * Offers the update that UpdateCheckThread found. At start an up-to-date app says nothing.
 */
public class TabHandler extends Handler {

    final TabActivity activity;

    public TabHandler(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message carries nothing; the version is read from the activity, where
        // UpdateCheckThread stored it.
        VersionInfo info = TabActivity.getVersionInfo(activity);
        // A null version, or a code equal to or older than the installed one, shows nothing.
        if (info != null && info.getVersionCode() > VersionUtil.getVersionCode(activity)) {
            UpdateDialogs.showUpdateDialog(activity, info);
        }
    }
}
