package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * Device id; the version code comes from VersionUtil.
 */
public class DeviceInfo {

    public static String getDeviceId(Context context) {
        // Read from the secure settings on every call; nothing is cached.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
