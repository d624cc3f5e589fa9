/*
 * Opens UpdateAccountActivity when the profile row is tapped. The settings activity is the
 * Intent's Context and is not finished, so leaving the editor returns to settings.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.UpdateAccountActivity;
import com.leon.cartoon.activity.SettingActivity;

/**
 * The settings row that opens the profile editor.
 */
public class SettingUserClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingUserClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UpdateAccountActivity.class));
    }
}
