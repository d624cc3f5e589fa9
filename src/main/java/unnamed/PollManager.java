package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Starts one polling thread. running is static and shared, so setting it false stops every
 * NewNumPollThread.
 */
public class PollManager {

    SharedPreferences prefs;
    ApiClient api;
    UserDetail result;
    public static boolean running = true;

    /**
     * prefs and api must be assigned before start(), because the thread reads them right away.
     */
    public void startPolling(Context context) {
        api = new ApiClient(context);
        prefs = context.getSharedPreferences(PrefNames.spNewNum, Context.MODE_PRIVATE);
        new NewNumPollThread(this, context).start();
    }


}
