package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Memory level of CachedImageLoader: bitmaps by url, held softly so the VM can take them back.
 */
class TwoLevelBitmapCache {
    /**
     * Entries are never removed, so a collected bitmap leaves its key behind.
     */
    private final HashMap<String, SoftReference<Bitmap>> bitmaps = new HashMap<String, SoftReference<Bitmap>>();

    public synchronized Bitmap getBitmap(String url) {
        SoftReference<Bitmap> ref = bitmaps.get(url);
        // A cleared reference reads as null, the same as a url that was never stored.
        return ref == null ? null : ref.get();
    }

    /**
     * A null bitmap is stored too and reads back as a miss.
     */
    public synchronized void putBitmap(String url, Bitmap bitmap) {
        bitmaps.put(url, new SoftReference<Bitmap>(bitmap));
    }
}
