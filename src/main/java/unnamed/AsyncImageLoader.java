/*
 * Loads a bitmap off the calling thread: a new ImageLoadThread fetches it through the shared
 * ImageFetcher, and an ImageLoadHandler hands it to the callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

public class AsyncImageLoader {
	ImageFetcher fetcher;
	private Context context;

	public AsyncImageLoader(Context context) {
		this.context = context;
		fetcher = new ImageFetcher(this.context);
	}

	// 使用回调函数异步加载图片
	public Bitmap loadBitmap(final String imageUrl, final ImageLoadCallback callback) {

		// The handler is created on the calling thread, so the callback runs on that thread's
		// Looper.
		final Handler handler = new ImageLoadHandler(this, callback, imageUrl);

		// 子线程加载图片，并且发消息更新
		new ImageLoadThread(this, imageUrl, handler).start();

		// The result always comes through the callback; the return value is always null.
		return null;
	}
}
