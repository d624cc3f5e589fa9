package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Back on a main screen: the first press warns, a second press within two seconds leaves the
 * app and lets the background service poll for new messages.
 */
public class ExitHelper {

    private static long lastBackTime;

    public static void handleBack(Activity activity) {
        long now = System.currentTimeMillis();
        // Presses more than 2000 ms apart each only warn again.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            ToastUtil.show(activity, "再按一次退出程序");
        } else {
            // Reset to 0, so the next back press after this always warns first.
            lastBackTime = 0;
            // The flag is committed before finish, so it is already stored when the activity goes.
            activity.getSharedPreferences(PrefNames.spNewNum, Context.MODE_PRIVATE).edit()
                    .putBoolean(PrefNames.isStartService, true).commit();
            activity.finish();
        }
    }
}
