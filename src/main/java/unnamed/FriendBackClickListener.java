/*
 * Holds the friend activity it was built with and finishes that activity on any click of the view
 * it is set on.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.FriendActivity;

/** The header's left button closes the screen. */
public class FriendBackClickListener implements View.OnClickListener {
    final FriendActivity activity;

    public FriendBackClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
