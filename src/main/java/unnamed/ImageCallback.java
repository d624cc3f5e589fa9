/*
 * Receives a decoded bitmap, the image view it was meant for, and its file path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageCallback {
	public void onImageLoaded(Bitmap data, ImageView view, String filepath);
}
