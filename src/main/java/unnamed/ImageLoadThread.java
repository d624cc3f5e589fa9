/*
 * Worker thread that fetches one URL through the loader's shared fetcher. It posts the bitmap to
 * the handler as the message object with what 0, so the callback runs on the handler's thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadThread extends Thread {
	final AsyncImageLoader owner;
	final String url;
	final Handler handler;

	ImageLoadThread(AsyncImageLoader asyncImageLoader, String url, Handler handler) {
		super();
		this.owner = asyncImageLoader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {

		Bitmap bitmap = this.owner.fetcher.loadBitmap(url);

		Message message = this.handler.obtainMessage(0, bitmap);
		this.handler.sendMessage(message);
	}
}
