package unnamed;

import android.view.View;

import com.leon.cartoon.activity.FriendActivity;

/** Signs in with QQ; the list shows the user's circles from the next load on. */
public class FriendQqClickListener implements View.OnClickListener {
    final FriendActivity activity;

    public FriendQqClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list is not reloaded here; the circles change only on the next load.
        FriendActivity.getShareHelper(activity).loginQq();
    }
}
