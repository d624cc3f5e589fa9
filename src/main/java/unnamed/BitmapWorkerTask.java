/*
 * Background task that loads one image into one ImageView for an ImageLoaderBase. It waits while
 * the loader is paused, tries the loader's disk cache, falls back to the loader's loadBitmap, and
 * stores any result in the cache. It then shows the bitmap only if the view still points at this
 * task. The view is held weakly and paired with the task through an AsyncDrawable, so a view
 * reused for other data drops stale results.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

class BitmapWorkerTask extends BackgroundTask {
	private final WeakReference imageViewRef;
	final ImageLoaderBase loader;
	Object data;
	private ProgressBar progressBar;

	/**
	 * Returns the view only while its AsyncDrawable still names this task; once the view gets
	 * another load, another drawable, or is collected, this gives null and the result is
	 * discarded.
	 */
	private ImageView getAttachedImageView() {
		ImageView imageview = (ImageView)imageViewRef.get();
		return this != ImageLoaderBase.getBitmapWorkerTask(imageview) ? null : imageview;
	}

	public BitmapWorkerTask(ImageLoaderBase imageloaderbase, ImageView imageview) {
		loader = imageloaderbase;
		imageViewRef = new WeakReference(imageview);
	}

	public BitmapWorkerTask(ImageLoaderBase imageloaderbase, ImageView imageview, ProgressBar progressbar) {
		this(imageloaderbase, imageview);
		progressBar = progressbar;
	}

	protected void onBitmapLoaded(Bitmap bitmap) {
		// A task cancelled on its own, or through the loader's cancelled flag, still hides the
		// progress bar but shows nothing.
		if(isCancelled() || ((ImageLoaderBase)loader).cancelled) {
			bitmap = null;
		}
		if(progressBar != null) {
			progressBar.setVisibility(8);
		}
		ImageView imageview = getAttachedImageView();
		if(bitmap != null && imageview != null) {
			imageview.setVisibility(0);
			loader.showBitmap(imageview, bitmap);
		}
	}

	@Override
	protected Object runInBackground(Object... params) {
		return decodeInBackground(params);
	}

	protected void notifyLoadFinished(Bitmap bitmap) {
		super.onCancelledWithResult(bitmap);
		// Wakes any task blocked in decodeInBackground's pause wait, so it can see the
		// cancellation and finish instead of staying blocked.
		synchronized(((ImageLoaderBase)loader).pauseLock) {
			((ImageLoaderBase)loader).pauseLock.notifyAll();;
		}
	}

	protected Bitmap decodeInBackground(Object... data1) {
		Bitmap bitmap = null;
		data = data1[0];
		String k = String.valueOf(data);
		synchronized(((ImageLoaderBase)loader).pauseLock)
		{
			// A loop rather than a single wait, so the condition is checked again after every
			// wake-up.
			while(loader.paused && !isCancelled()) {
				try {
					((ImageLoaderBase)loader).pauseLock.wait();
				} catch(InterruptedException e) {
				}
			}
		}
		// Each step re-checks cancellation and that the view still belongs to this task, so an
		// abandoned load skips the remaining work.
		if(((ImageLoaderBase)loader).cache != null && !isCancelled() && getAttachedImageView() != null && !((ImageLoaderBase)loader).cancelled) {
			bitmap = ((ImageLoaderBase)loader).cache.getDiskBitmap(k);
		}
		if(bitmap == null && !isCancelled() && getAttachedImageView() != null && !((ImageLoaderBase)loader).cancelled) {
			bitmap = loader.loadBitmap(data1[0], progressBar);
		}
		if(bitmap != null && ((ImageLoaderBase)loader).cache != null) {
			((ImageLoaderBase)loader).cache.putBitmap(k, bitmap);
		}
		return bitmap;
	}

	@Override
	protected void onCancelledWithResult(Object obj) {
		notifyLoadFinished((Bitmap)obj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		onBitmapLoaded((Bitmap)obj);
	}
}
