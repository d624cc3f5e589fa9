package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Fetcher of AsyncImageLoader: downloads the url into the "L_cartoon" directory (once) and
 * decodes it whole.
 */
public class ImageFetcher {
    private final Context context;

    public ImageFetcher(Context context) {
        this.context = context;
    }

    /**
     * Runs on a worker thread. Returns null when the download or the decode fails.
     */
    public Bitmap loadBitmap(String url) {
        File file = new File(StorageUtils.getDirectory(context, "L_cartoon"), StorageUtils.getFileName(url));
        // downloadImage returns true on failure, so null comes only when the file was missing and
        // could not be fetched.
        if (!file.isFile() && ImageUtils.downloadImage(context, url, "L_cartoon")) {
            return null;
        }
        // A file already there is decoded without downloading again.
        return BitmapFactory.decodeFile(file.getPath());
    }
}
