/*
 * Click handler bound to one FriendAllActivity that calls finish() on any click of the view it is
 * attached to.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.FriendAllActivity;

/** The back button closes the screen. */
public class FriendAllBackClickListener implements View.OnClickListener {
    final FriendAllActivity activity;

    public FriendAllBackClickListener(FriendAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
