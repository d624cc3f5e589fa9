package unnamed;

import android.content.Context;

/**
 * Stand-in for the statistics SDK's start and page calls: nothing is counted or sent.
 */
public class StatisticsHelper {

    public static void init(Context context) {
    }

    public static void track(Context context) {
    }
}
