/*
 * Places a head image that finished loading on the news list view tagged with its URL. A row
 * recycled to another URL no longer matches, so its bitmap is dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Callback for head images loaded asynchronously by CachedImageLoader.
 */
class NewsHeadImageCallback implements BitmapCallback {

	final PostListAdapter adapter;

	NewsHeadImageCallback(PostListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String picUrl) {
		ImageView iv = (ImageView) adapter.listView.findViewWithTag(picUrl);
		if (iv != null && bitmap != null) {
			iv.setImageBitmap(bitmap);

		}
	}
}
