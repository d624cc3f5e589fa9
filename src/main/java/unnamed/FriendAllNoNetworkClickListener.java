package unnamed;

import android.view.View;

import com.leon.cartoon.activity.FriendAllActivity;

/** Retries the load from the no-network view. */
public class FriendAllNoNetworkClickListener implements View.OnClickListener {
    final FriendAllActivity activity;

    public FriendAllNoNetworkClickListener(FriendAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs the same network check and load as the first load.
        activity.loadData();
    }
}
