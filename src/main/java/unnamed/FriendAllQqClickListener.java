package unnamed;

import android.view.View;

import com.leon.cartoon.activity.FriendAllActivity;

/** Signs in with QQ; the list shows the user's circles from the next load on. */
public class FriendAllQqClickListener implements View.OnClickListener {
    final FriendAllActivity activity;

    public FriendAllQqClickListener(FriendAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list is not reloaded here; the circles change only on the next load.
        FriendAllActivity.getShareHelper(activity).loginQq();
    }
}
