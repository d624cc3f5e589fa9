package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

    /**
     * The inSampleSize that keeps the picture under maxPixels pixels (-1: no limit) and, when
     * minSide is not -1, its shorter side near minSide. Powers of two up to 8, then multiples of 8.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSide, int maxPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // Smallest sample that keeps the pixel count within maxPixels.
        int lower = maxPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxPixels));
        // Largest sample whose shorter side still reaches minSide.
        int upper = minSide == -1 ? 128 : (int) Math.min(Math.floor(w / minSide), Math.floor(h / minSide));
        // When the two limits clash (upper below lower) the pixel limit wins.
        int initial = (minSide == -1 || upper < lower) ? lower : upper;
        if (initial > 8) {
            // Rounded up to a multiple of 8: 11 becomes 16.
            return (initial + 7) / 8 * 8;
        }
        int size = 1;
        // Rounded up to a power of two: 5 becomes 8.
        while (size < initial) {
            size <<= 1;
        }
        return size;
    }

    /**
     * Saves the url as StorageUtils.getDirectory(context, dir)/getFileName(url), dir null meaning
     * "L_cartoon", showing the share read so far on bar. Returns true when the download FAILED.
     */
    public static boolean downloadImageWithProgress(Context context, String url, String dir, ProgressBar bar) {
        File folder = new File(StorageUtils.getDirectory(context, dir == null ? "L_cartoon" : dir));
        folder.mkdirs();
        File tmp = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            // Written to a temporary file first, so readers never see half a picture.
            tmp = File.createTempFile("img", ".tmp", folder);
            OutputStream out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (bar != null && total > 0) {
                    // Percent read; skipped when the server gives no length (-1).
                    bar.setProgress(done * 100 / total);
                }
            }
            out.close();
            in.close();
            conn.disconnect();
            // A failed rename counts as a failed download.
            return !tmp.renameTo(new File(folder, StorageUtils.getFileName(url)));
        } catch (IOException e) {
            // tmp is still null when the failure came before the temp file was made.
            if (tmp != null) {
                tmp.delete();
            }
            return true;
        }
    }

    /**
     * As downloadImageWithProgress without a bar. Returns true when the download FAILED.
     */
    public static boolean downloadImage(Context context, String url, String dir) {
        return downloadImageWithProgress(context, url, dir, null);
    }
}
