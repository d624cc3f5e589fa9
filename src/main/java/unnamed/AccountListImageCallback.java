/*
 * Applies a loaded avatar to whichever list row is currently tagged with its URL; if no row
 * carries that tag, or the bitmap is null, nothing changes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class AccountListImageCallback implements BitmapCallback {

	final AccountListAdapter adapter;

	AccountListImageCallback(AccountListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String url) {
		ImageView listImage = (ImageView) adapter.listView
				.findViewWithTag(url);
		if (listImage != null && bitmap != null) {
			listImage.setImageBitmap(bitmap);
		}
	}
}
