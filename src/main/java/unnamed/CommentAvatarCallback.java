/*
 * Receives avatars that CachedImageLoader loads later and sets each one on the ImageView under the
 * comment list whose tag still equals that URL; a null bitmap or no matching view changes nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

class CommentAvatarCallback implements BitmapCallback {

	final CommentListAdapter adapter;

	CommentAvatarCallback(CommentListAdapter adapter) {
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
