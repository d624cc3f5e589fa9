/*
 * Used by ChatHistoryAdapter for avatars loaded from a message's own user URL; sets the bitmap on
 * the ListView ImageView still tagged with it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class PeerAvatarCallback implements BitmapCallback {
	final ChatHistoryAdapter adapter;

	PeerAvatarCallback(ChatHistoryAdapter adapter) {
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
