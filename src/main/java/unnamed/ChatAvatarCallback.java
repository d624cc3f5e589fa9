/*
 * Receives a loaded avatar bitmap for ChatMessageAdapter and sets it on the row ImageView in the
 * adapter's ListView that still carries the matching tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ChatAvatarCallback implements BitmapCallback {
	final ChatMessageAdapter adapter;

	ChatAvatarCallback(ChatMessageAdapter adapter) {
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
