/*
 * Sets an image that CachedImageLoader finished loading on the wait-list view tagged with its URL;
 * a null bitmap or no matching view changes nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class WaitImageCallback implements BitmapCallback {

	final WaitListAdapter adapter;

	WaitImageCallback(WaitListAdapter adapter) {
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
