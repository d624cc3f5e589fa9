/*
 * Image loader for ImageLoaderBase. The picture is downloaded once into the "L_cartoon" directory
 * with progress shown on the given bar. It is then decoded in two passes: the first reads only the
 * size, the second decodes at the sample size computed from it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ProgressBar;

import java.io.File;

/**
 * Downloads an image url into the "L_cartoon" directory (once) and decodes it sampled to about
 * imageSize by imageSize pixels; 0 or less decodes it whole.
 */
public class ImageLoader extends ImageLoaderBase<String> {
    private final Context context;
    /**
     * Target side length in pixels; its square is the pixel limit passed to computeSampleSize.
     */
    private final int imageSize;

    public ImageLoader(Context context, int imageSize) {
        super(context);
        this.context = context;
        this.imageSize = imageSize;
    }

    @Override
    protected Bitmap loadBitmap(String url, ProgressBar pb) {
        File file = new File(StorageUtils.getDirectory(context, "L_cartoon"), StorageUtils.getFileName(url));
        // A cached file skips the download. The download helper returns true on failure, and then
        // no bitmap is made.
        if (!file.isFile() && ImageUtils.downloadImageWithProgress(context, url, "L_cartoon", pb)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this only fills outWidth and outHeight.
        BitmapFactory.decodeFile(file.getPath(), options);
        // Example: imageSize 200 gives a limit of 40000. A 1600x1200 picture needs a factor of
        // ceil(sqrt(48)) = 7, which rounds up to 8, so it decodes to 200x150. An imageSize of 0
        // passes -1, which gives 1 and the whole picture.
        options.inSampleSize = ImageUtils.computeSampleSize(options, -1, imageSize > 0 ? imageSize * imageSize : -1);
        options.inJustDecodeBounds = false;
        // Returns null if the cached file cannot be decoded.
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
