/*
 * Puts a loaded photo on the grid cell whose tag equals its URL and ignores the imageView
 * argument; no matching cell or a null bitmap means nothing changes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class PhotoImageCallback implements ImageCallback {

	final PhotoGridAdapter adapter;

	PhotoImageCallback(PhotoGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, ImageView imageView, String url) {
		ImageView iv = (ImageView) adapter.gridView.findViewWithTag(url);
		if (iv != null && bitmap != null) {
			iv.setImageBitmap(bitmap);
		}
	}
}
