/*
 * Runs on the Looper of the thread that created it. It casts the message object to a Bitmap and
 * passes it, together with the stored URL, to the callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
	final AsyncImageLoader owner;
	final ImageLoadCallback callback;
	final String url;

	ImageLoadHandler(AsyncImageLoader asyncImageLoader, ImageLoadCallback callback, String url) {
		super();
		this.owner = asyncImageLoader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message message) {

		callback.onBitmapLoaded((Bitmap) message.obj, url);
	}
}
