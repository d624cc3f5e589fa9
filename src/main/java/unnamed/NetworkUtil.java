/*
 * Looks up the ConnectivityManager on each call and reports a network as usable only when its
 * NetworkInfo exists and is connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks through the system ConnectivityManager.
 */
public class NetworkUtil {

    /**
     * Checks whichever network is active; false when none is.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = manager(context).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * getNetworkInfo returns null on a device without that network type, so this then returns
     * false rather than failing.
     */
    private static boolean isConnected(Context context, int type) {
        NetworkInfo info = manager(context).getNetworkInfo(type);
        return info != null && info.isConnected();
    }

    private static ConnectivityManager manager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
