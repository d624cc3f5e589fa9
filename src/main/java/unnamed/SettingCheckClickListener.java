package unnamed;

import android.view.View;

import com.leon.cartoon.activity.SettingActivity;

/**
 * The settings row that checks for a new version.
 */
public class SettingCheckClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingCheckClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap calls checkUpdate again. Nothing here holds off a second tap while a check
        // runs.
        activity.checkUpdate();
    }
}
