/*
 * Sets a content image that finished loading on the view under the news list whose tag equals its
 * URL; it does nothing when the bitmap is null or no view carries that tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class NewsContentImageCallback implements BitmapCallback {

	final PostListAdapter adapter;

	NewsContentImageCallback(PostListAdapter adapter) {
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
