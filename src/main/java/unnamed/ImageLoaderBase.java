package unnamed;

import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Loads bitmaps keyed by T into ImageViews. String.valueOf(key) is the cache key, and a running
 * load is found through the AsyncDrawable it placed on the view.
 */
public abstract class ImageLoaderBase<T> {
	private boolean fadeEnabled;
	private Bitmap placeholderBitmap;
	protected Resources resources;
	StorageUtils cache;
	boolean cancelled;
	protected boolean paused;
	final Object pauseLock;
	private DiskCacheConfig cacheParams;

	/**
	 * Returns null when the view is null or shows anything other than an AsyncDrawable.
	 */
	static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if(imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if(drawable instanceof AsyncDrawable) {
				return ((AsyncDrawable)drawable).getTask();
			}
		}
		return null;
	}

	protected ImageLoaderBase(Context context) {
		fadeEnabled = true;
		cancelled = false;
		paused = false;
		pauseLock = new Object();
		resources = context.getResources();
	}

	void showBitmap(ImageView imageView, Bitmap bitmap) {
		// Fades from transparent to the bitmap over 200 ms.
		if(fadeEnabled) {
			final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(Color.TRANSPARENT), new BitmapDrawable(resources, bitmap)
				});
			// The placeholder stays whole: later AsyncDrawables and other views still show it.
			imageView.setImageDrawable(new BitmapDrawable(resources, placeholderBitmap));
			imageView.setImageDrawable(td);
			td.startTransition(200);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Returns false when the view is already loading an equal key, so that task is kept. Any other
	 * task on the view is cancelled, and a task whose data is still null counts as different.
	 */
	public static boolean cancelPotentialWork(Object data, ImageView imageView) {
		boolean res = true;
		BitmapWorkerTask task = getBitmapWorkerTask(imageView);
		if(task != null) {
			Object taskData = task.data;
			if(taskData != null && taskData.equals(data)) {
				res = false;
			} else {
				task.cancel(true);
			}
		}
		return res;
	}

	protected abstract Bitmap loadBitmap(T key, ProgressBar pb);

	protected void flushCache() {
		if(cache != null) {
			cache.flushCache();
		}
	}

	public void display(T key, ImageView imageView) {
		// A null key is ignored and the view keeps its current drawable.
		if(key != null) {
			Bitmap bitmap = null;
			if(cache != null) {
				bitmap = cache.getBitmap(String.valueOf(key));
			}
			if(bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else if(cancelPotentialWork(key, imageView)) {
				BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
				AsyncDrawable asyncDrawable = new AsyncDrawable(resources, placeholderBitmap, task);
				imageView.setImageDrawable(asyncDrawable);
				task.executeOnExecutor(BackgroundTask.TWO_THREAD_EXECUTOR, new Object[] {
						key
					});
			}
		}
	}

	public void display(T key, ImageView imageView, ProgressBar pb, int imageWidth, int imageHeight) {
		if(key != null) {
			Bitmap bitmap = null;
			// When imageWidth > 0, the view takes 12/13 of the screen width and its height is
			// scaled by imageHeight/imageWidth. For example, a 1080 px wide screen with an 800 by
			// 600 image gives 996 x 747.
			if(imageWidth > 0) {
				ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
				int viewWidth = resources.getDisplayMetrics().widthPixels * 12 / 13;
				layoutParams.width = viewWidth;
				layoutParams.height = (int)(((float)viewWidth / (float)imageWidth) * (float)imageHeight);
				imageView.setLayoutParams(layoutParams);
			}
			if(cache != null) {
				bitmap = cache.getBitmap(String.valueOf(key));
			}
			if(bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else if(cancelPotentialWork(key, imageView)) {
				// The bar shows until the task finishes.
				if(pb != null) {
					pb.setVisibility(View.VISIBLE);
					imageView.setVisibility(View.GONE);
				}
				BitmapWorkerTask task = new BitmapWorkerTask(this, imageView, pb);
				AsyncDrawable asyncDrawable = new AsyncDrawable(resources, placeholderBitmap, task);
				imageView.setImageDrawable(asyncDrawable);
				task.executeOnExecutor(BackgroundTask.TWO_THREAD_EXECUTOR, new Object[] {
						key
					});
			}
		}
	}

	/**
	 * Command 1 flushes the cache on a background task once it has been created.
	 */
	public void init(FragmentManager fragmentManager, DiskCacheConfig config) {
		cacheParams = config;
		setCache(StorageUtils.create(fragmentManager, cacheParams));
		(new TaskCommand(this)).execute(new Object[] {
				Integer.valueOf(1)
			});
	}

	public void setCache(StorageUtils diskCache) {
		cache = diskCache;
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	protected void clearCache() {
		if(cache != null) {
			Log.e("clear", "clea0000r");
			cache.clearCache();
		}
	}

	/**
	 * The placeholder must be set before display, which passes it to every AsyncDrawable.
	 */
	public void setLoadingResource(int resId) {
		System.gc();
		placeholderBitmap = BitmapFactory.decodeResource(resources, resId);
	}

	protected void pauseCache() {
		if(cache != null) {
			cache.pauseCache();
		}
	}

	/**
	 * Setting the field to null makes every later cache operation a no-op.
	 */
	protected void closeCache() {
		if(cache != null) {
			cache.closeCache();
			cache = null;
		}
	}

	public void clearCacheAsync() {
		(new TaskCommand(this)).execute(new Object[] {
				 Integer.valueOf(0)
				});
	}
}
