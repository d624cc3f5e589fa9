/*
 * Pool task for CachedImageLoader.loadAsync. It decodes the file at path, stores a soft reference
 * in the loader's memoryCache even when the decode gave null, and posts the bitmap through the
 * main handler to the callback. Exceptions are rethrown unchecked, so the executor keeps them in
 * the future and no callback runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

class DecodeRunnable implements Runnable {
	final String path;
	final CachedImageLoader loader;
	final ImageCallback callback;
	final ImageView imageView;

	DecodeRunnable(CachedImageLoader loader, String filepath, ImageCallback back,
			ImageView view) {
		this.loader = loader;
		this.path = filepath;
		this.callback = back;
		this.imageView = view;
	}

	@Override
	public void run() {
		try {
			Bitmap bitmap = CachedImageLoader.decodeFile(path);
			loader.memoryCache.put(path, new SoftReference<Bitmap>(bitmap));
			loader.mainHandler.post(new PostResultRunnable(this, bitmap));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
