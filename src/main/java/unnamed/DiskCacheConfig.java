package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

/**
 * Settings of the image cache: its disk directory and sizes.
 */
public class DiskCacheConfig {
    File diskCacheDir;
    // The memory cache is sized in kilobytes, the disk cache in bytes.
    int memCacheSize = 5 * 1024;
    /**
     * 10 * 1024 * 1024 bytes is 10 MB; the memory default of 5 * 1024 KB is 5 MB.
     */
    long diskCacheSize = 10 * 1024 * 1024;

    public DiskCacheConfig(Context context, String uniqueName) {
        diskCacheDir = new File(StorageUtils.getDirectory(context, uniqueName));
    }

    /**
     * Gives the memory cache this share (0.25 is a quarter) of the app's memory class.
     */
    public void setMemoryPercent(Context context, float percent) {
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // For example, 0.25 with a memory class of 64 gives round(0.25 * 64 * 1024) = 16384 KB.
        memCacheSize = Math.round(percent * memoryClass * 1024);
    }
}
