package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets a loaded avatar for a picture message on the ImageView that still carries the tag.
 */
class ChatContentCallback implements BitmapCallback {
	final ChatMessageAdapter adapter;

	ChatContentCallback(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String tag) {
		ImageView imageView = (ImageView) this.adapter.listView
				.findViewWithTag(tag);
		// Skips the update when the tagged view is gone or loading failed.
		if ((imageView != null) && (bitmap != null))
			imageView.setImageBitmap(bitmap);
	}
}
