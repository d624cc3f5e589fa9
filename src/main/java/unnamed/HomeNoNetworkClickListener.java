package unnamed;

import android.view.View;

import com.leon.cartoon.activity.HomeActivity;

/**
 * A tap on the no-network view loads the home list again.
 */
public class HomeNoNetworkClickListener implements View.OnClickListener {

    final HomeActivity activity;

    public HomeNoNetworkClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No network check is made here before loading.
        activity.loadData();
    }
}
