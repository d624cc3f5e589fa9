package unnamed;

import android.view.View;

import com.leon.cartoon.activity.FriendAllActivity;

/** This screen gives its right header button no icon and no action. */
public class FriendAllRightClickListener implements View.OnClickListener {
    final FriendAllActivity activity;

    public FriendAllRightClickListener(FriendAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
