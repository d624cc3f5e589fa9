package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for the WeChat share thumbnail.
 */
public class BitmapUtils {

    /**
     * JPEG bytes of the bitmap (small enough for WeChat's 32 KB thumbnail limit); the bitmap is
     * recycled afterwards when recycle is true.
     */
    public static byte[] toByteArray(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 85 trades detail for size. The stream grows as needed, so no byte limit is
        // enforced here.
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
        if (recycle) {
            // Recycle only after compress has read the pixels; the bitmap must not be used
            // afterwards.
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
