/*
 * Opens AccountSettingActivity when the account row is tapped. The settings screen serves as the
 * Intent's Context and is not finished here, so the user comes back to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.AccountSettingActivity;
import com.leon.cartoon.activity.SettingActivity;

/**
 * The settings row that opens the account binding screen.
 */
public class SettingAccountClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public SettingAccountClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AccountSettingActivity.class));
    }
}
