/*
 * Puts a bitmap loaded for NewsFragmentAdapter onto the ImageView in its ListView that carries the
 * same tag, returning early if either is missing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class NewsImageCallback implements BitmapCallback {
	final NewsFragmentAdapter adapter;

	NewsImageCallback(NewsFragmentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String tag) {
		ImageView imageView = (ImageView) this.adapter.listView
				.findViewWithTag(tag);
		if ((imageView == null) || (bitmap == null))
			return;
		imageView.setImageBitmap(bitmap);
	}
}
