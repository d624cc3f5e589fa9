/*
 * On tap, shows a cancelable, indeterminate progress dialog and starts a new thread. That thread
 * clears the cache files and the image loader's cache, then posts message 0 to settingHandler.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.leon.cartoon.activity.SettingActivity;

/**
 * The settings row that empties the image cache on a worker thread; settingHandler reports.
 */
public class SettingClearClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingClearClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored on the activity so that the handler, and not this worker, can dismiss it once
        // clearing ends.
        SettingActivity.setCheckDialog(activity, ProgressDialog.show(activity, "请稍等片刻...",
                "正在努力的为您清空图片文件", true, true));
        new Thread() {
            @Override
            public void run() {
                new CacheClearer(activity).clear();
                SettingActivity.getImageLoader(activity).clearCache();
                // Sent last, so the handler only reports after both caches have been emptied.
                activity.settingHandler.sendEmptyMessage(0);
            }
        }.start();
    }
}
