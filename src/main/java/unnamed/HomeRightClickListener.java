/*
 * Handles the home screen's follow button by starting FollowActivity from the home activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.FollowActivity;
import com.leon.cartoon.activity.HomeActivity;

/**
 * The home screen's follow button opens the followed accounts.
 */
public class HomeRightClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeRightClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Home stays in the back stack, so back returns to it.
        activity.startActivity(new Intent(activity, FollowActivity.class));
    }
}
