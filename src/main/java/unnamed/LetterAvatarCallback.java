/*
 * Sets a loaded avatar on the LetterListAdapter row whose ImageView still has the load key as tag,
 * ignoring missing views and null bitmaps.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class LetterAvatarCallback implements BitmapCallback {
	final LetterListAdapter adapter;

	LetterAvatarCallback(LetterListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String tag) {
		ImageView imageView = (ImageView) this.adapter.listView
				.findViewWithTag(tag);
		if ((imageView != null) && (bitmap != null))
			imageView.setImageBitmap(bitmap);
	}
}
