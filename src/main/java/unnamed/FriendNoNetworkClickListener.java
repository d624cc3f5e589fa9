package unnamed;

import android.view.View;

import com.leon.cartoon.activity.FriendActivity;

/** Retries the load from the no-network view. */
public class FriendNoNetworkClickListener implements View.OnClickListener {
    final FriendActivity activity;

    public FriendNoNetworkClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs the same network check and load as the first load.
        activity.loadData();
    }
}
