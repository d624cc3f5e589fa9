/*
 * Starts AboutActivity from the settings screen when the row is tapped. The held activity is the
 * Context of the explicit Intent, and it is not finished, so back returns to settings.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.AboutActivity;
import com.leon.cartoon.activity.SettingActivity;

/**
 * The settings row that opens the about screen.
 */
public class SettingAboutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingAboutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
