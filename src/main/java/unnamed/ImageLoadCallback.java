/*
 * Receives a loaded bitmap together with the URL it was requested for.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
	public void onBitmapLoaded(Bitmap bitmap, String url);
}
