package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

class DecodeRunnable implements Runnable {
	final String path;
	final CachedImageLoader loader;
	final ImageCallback callback;
	final ImageView imageView;

	DecodeRunnable(CachedImageLoader loader, String path, ImageCallback callback,
			ImageView imageView) {
		this.loader = loader;
		this.path = path;
		this.callback = callback;
		this.imageView = imageView;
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
