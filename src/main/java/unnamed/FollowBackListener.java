/*
 * Finishes whichever Activity it was built with when its back control is tapped; any screen can
 * use it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Back on the followed-accounts screens.
 */
public class FollowBackListener implements View.OnClickListener {
    final Activity activity;

    public FollowBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
