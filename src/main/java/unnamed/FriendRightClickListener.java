package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.FriendActivity;
import com.leon.cartoon.activity.FriendAllActivity;

/** The header's right button (all circles) opens the circles the user does not follow. */
public class FriendRightClickListener implements View.OnClickListener {
    final FriendActivity activity;

    public FriendRightClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens on top of this screen, which stays below it; this list is not reloaded here on
        // return.
        activity.startActivity(new Intent(activity, FriendAllActivity.class));
    }
}
