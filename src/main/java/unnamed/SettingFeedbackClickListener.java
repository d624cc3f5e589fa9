/*
 * Opens FeedBackActivity from the settings screen on a tap. The settings activity supplies the
 * Intent's Context and stays open underneath, so back returns to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.FeedBackActivity;
import com.leon.cartoon.activity.SettingActivity;

/**
 * The settings row that opens the feedback screen.
 */
public class SettingFeedbackClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingFeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }
}
