/*
 * Callback that receives a loaded bitmap, possibly null, with its requested path.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {

	public abstract void onBitmapLoaded(Bitmap data,String path);

}
