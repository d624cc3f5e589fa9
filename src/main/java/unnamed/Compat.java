package unnamed;

import android.os.Build;

public class Compat {

    /**
     * True from Honeycomb on, where tasks of the default executor run one at a time.
     */
    public static boolean supportsSerialExecutor() {
        // HONEYCOMB is API level 11, so 11 and above return true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
