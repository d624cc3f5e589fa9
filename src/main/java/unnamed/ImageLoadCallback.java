package unnamed;

import android.graphics.Bitmap;

/**
 * The url comes with the bitmap so each result can be matched to its request.
 */
public abstract interface ImageLoadCallback {
	public abstract void onBitmapLoaded(Bitmap bitmap, String url);
}
