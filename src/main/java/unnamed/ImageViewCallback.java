/*
 * BitmapCallback that puts a loaded bitmap on its image view, leaves the view unchanged when the
 * bitmap is null, and ignores the path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageViewCallback implements BitmapCallback {
	final ImageView imageView;
	ImageViewCallback(ImageView view) {
		imageView = view;
	}

	@Override
	public void onBitmapLoaded(Bitmap data, String path) {
		if (data != null) {
			imageView.setImageBitmap(data);
		} 

	}
}
