/*
 * Writes the slip switch's new state to the prefs key switchEnabled each time it flips. The name
 * argument is ignored, and commit writes synchronously before onChanged returns.
 */
package unnamed;

import com.leon.cartoon.activity.SettingActivity;
import com.leon.commons.widget.SlipButton;

/**
 * Stores the switch's state; NewNumThread reads it before it notifies.
 */
public class SettingSwitchListener implements SlipButton.OnChangedListener {
    final SettingActivity activity;

    public SettingSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String name, boolean checked) {
        SettingActivity.getPrefs(activity).edit().putBoolean(PrefNames.switchEnabled, checked).commit();
    }
}
