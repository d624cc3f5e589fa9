/*
 * Delivers a loaded avatar bitmap to FriendListAdapter's rows by looking up the ImageView tagged
 * with the same key in its ListView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class FriendAvatarCallback implements BitmapCallback {
	final FriendListAdapter adapter;

	FriendAvatarCallback(FriendListAdapter adapter) {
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
