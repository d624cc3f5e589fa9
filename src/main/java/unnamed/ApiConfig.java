/*
 * Holds shared request settings as changeable statics, plus a camera folder path built once under
 * external storage.
 */
package unnamed;

import android.os.Environment;

public class ApiConfig {

    public static String baseUrl = "http://api.example";
    public static String apiVersion = "2";
    public static String weiboPlatformId = "1";
    public static String qqPlatformId = "2";

    public static final String cameraDir = Environment.getExternalStorageDirectory().toString() + "/L_cartoon/Camera/";
}
