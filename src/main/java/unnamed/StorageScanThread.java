/*
 * Scans external storage on a background thread, starting at the storage root with the depth that
 * Photo.getDepth returns for the activity.
 */
package unnamed;

import android.os.Environment;

import com.leon.cartoon.activity.Photo;

public class StorageScanThread extends Thread{

    final Photo activity;

    private StorageScanThread(Photo activity) {
        super();
        this.activity = activity;
    }

    public StorageScanThread(Photo activity, PhotoCloseClickListener ignored) {
        this(activity);
    }

    @Override
    public void run() {
        String path = Environment.getExternalStorageDirectory().getPath();
        Photo.scanDirectory(activity, path, Photo.getDepth(activity));
    }
}
