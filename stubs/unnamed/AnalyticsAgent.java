package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's session hooks (MobclickAgent style): no statistics are kept
 * or sent.
 */
public class AnalyticsAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
