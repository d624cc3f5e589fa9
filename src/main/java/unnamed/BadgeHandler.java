package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.TabActivity;

/**
 * Shows the number of new comics (arg1) on the home tab's badge; choosing the home tab hides it.
 */
public class BadgeHandler extends Handler {

    final TabActivity activity;

    public BadgeHandler(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 is shown as its decimal text, so a count of 0 still shows the badge, reading "0".
        TabActivity.tabBadge.setText(String.valueOf(msg.arg1));
        TabActivity.tabBadge.show();
    }
}
