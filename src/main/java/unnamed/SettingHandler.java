package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.leon.cartoon.activity.SettingActivity;

/**
 * Tells the user that the cache is empty and closes the waiting dialog.
 */
public class SettingHandler extends Handler {
    final SettingActivity activity;

    public SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Toast.makeText(activity, "缓存已清空！", Toast.LENGTH_SHORT).show();
        // SettingClearClickListener stores this dialog before its thread starts, so the dialog is
        // set by the time this message arrives.
        SettingActivity.getCheckDialog(activity).dismiss();
    }
}
