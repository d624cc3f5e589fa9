/*
 * Finishes the account settings activity when its header back arrow is clicked.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.AccountSettingActivity;

/**
 * The back arrow of the account settings.
 */
public class HeadBackListener implements View.OnClickListener {
    final AccountSettingActivity activity;

    public HeadBackListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The screen below it in the back stack shows again.
        activity.finish();
    }
}
