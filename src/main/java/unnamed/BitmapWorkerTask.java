package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

class BitmapWorkerTask extends BackgroundTask {
	private final WeakReference imageViewRef;
	final ImageLoaderBase loader;
	Object data;
	private ProgressBar progressBar;

	/**
	 * Returns null when the view is gone or now belongs to another task, so stale results never
	 * reach a recycled view.
	 */
	private ImageView getAttachedImageView() {
		ImageView imageview = (ImageView)imageViewRef.get();
		return this != ImageLoaderBase.getBitmapWorkerTask(imageview) ? null : imageview;
	}

	public BitmapWorkerTask(ImageLoaderBase loader, ImageView imageview) {
		this.loader = loader;
		imageViewRef = new WeakReference(imageview);
	}

	public BitmapWorkerTask(ImageLoaderBase loader, ImageView imageview, ProgressBar progressbar) {
		this(loader, imageview);
		progressBar = progressbar;
	}

	protected void onBitmapLoaded(Bitmap bitmap) {
		// Cancelled results are dropped, but the progress bar is still hidden.
		if(isCancelled() || loader.cancelled) {
			bitmap = null;
		}
		if(progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		ImageView imageview = getAttachedImageView();
		if(bitmap != null && imageview != null) {
			imageview.setVisibility(View.VISIBLE);
			loader.showBitmap(imageview, bitmap);
		}
	}

	@Override
	protected Object runInBackground(Object... params) {
		return decodeInBackground(params);
	}

	/**
	 * Wakes workers waiting on pauseLock so that cancelled tasks leave the pause loop.
	 */
	protected void onBitmapCancelled(Bitmap bitmap) {
		super.onCancelledWithResult(bitmap);
		synchronized(loader.pauseLock) {
			loader.pauseLock.notifyAll();
		}
	}

	protected Bitmap decodeInBackground(Object... params) {
		Bitmap bitmap = null;
		data = params[0];
		String key = String.valueOf(data);
		synchronized(loader.pauseLock)
		{
			// Blocks while the loader is paused. Interrupts are swallowed and the loop checks
			// again.
			while(loader.paused && !isCancelled()) {
				try {
					loader.pauseLock.wait();
				} catch(InterruptedException e) {
				}
			}
		}
		// Tries the disk cache first, then loadBitmap. Both are skipped once the task is cancelled
		// or detached.
		if(loader.cache != null && !isCancelled() && getAttachedImageView() != null && !loader.cancelled) {
			bitmap = loader.cache.getDiskBitmap(key);
		}
		if(bitmap == null && !isCancelled() && getAttachedImageView() != null && !loader.cancelled) {
			bitmap = loader.loadBitmap(params[0], progressBar);
		}
		if(bitmap != null && loader.cache != null) {
			loader.cache.putBitmap(key, bitmap);
		}
		return bitmap;
	}

	@Override
	protected void onCancelledWithResult(Object obj) {
		onBitmapCancelled((Bitmap)obj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		onBitmapLoaded((Bitmap)obj);
	}
}
