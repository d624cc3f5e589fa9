/*
 * Base for asynchronous image loaders keyed by a value of type T. display shows a cached bitmap at
 * once; otherwise it puts a placeholder AsyncDrawable on the view and runs a BitmapWorkerTask,
 * which calls the subclass's loadBitmap. The drawable ties each view to its current task, so a new
 * request can cancel a task for different data, and a finishing task can check that it still owns
 * the view. Cache maintenance runs through TaskCommand codes, and paused, pauseLock and cancelled
 * are shared state that the tasks read.
 */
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
import android.widget.ImageView;
import android.widget.ProgressBar;

public abstract class ImageLoaderBase<T> {
	private boolean fadeEnabled;
	private Bitmap placeholderBitmap;
	protected Resources resources;
	StorageUtils cache;
	/**
	 * When true, worker tasks skip their remaining loading steps and show nothing.
	 */
	boolean cancelled;
	/**
	 * While true, worker tasks wait on pauseLock before loading; code that clears it must
	 * notifyAll on pauseLock to wake them.
	 */
	protected boolean paused;
	final Object pauseLock;
	private DiskCacheConfig cacheParams;

	/**
	 * Returns a task only when the view's current drawable is an AsyncDrawable; null for a null
	 * view, any other drawable, or a collected task.
	 */
	static BitmapWorkerTask getBitmapWorkerTask(ImageView imageview) {
		if(imageview != null) {
			Drawable drawable = imageview.getDrawable();
			if(drawable instanceof AsyncDrawable) {
				AsyncDrawable asyncdrawable = null;
				asyncdrawable = (AsyncDrawable)drawable;
				return asyncdrawable.getTask();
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

	void showBitmap(ImageView imageview, Bitmap bitmap) {
		if(fadeEnabled) {
			final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(Color.TRANSPARENT), new BitmapDrawable(resources, bitmap)
				});
			// The placeholder stays whole: later AsyncDrawables and other views still show it.
			imageview.setImageDrawable(new BitmapDrawable(resources, placeholderBitmap));
			imageview.setImageDrawable(td);
			td.startTransition(200);
		} else {
			imageview.setImageBitmap(bitmap);
		}
	}

	/**
	 * Returns false when the view's task already loads equal data, so display leaves that task
	 * running; a task for other data is cancelled and true is returned, as it is when there is no
	 * task. For example, "a" pending and "a" requested again gives false.
	 */
	public static boolean cancelPotentialWork(Object obj, ImageView imageview) {
		boolean res = true;
		BitmapWorkerTask bitmapworkertask = getBitmapWorkerTask(imageview);
		if(bitmapworkertask != null) {
			Object obj1 = bitmapworkertask.data;
			if(obj1 != null && obj1.equals(obj)) {
				res = false;
			} else {
				bitmapworkertask.cancel(true);
			}
		}
		return res;
	}

	protected abstract Bitmap loadBitmap(T t, ProgressBar pb);

	protected void flushCache() {
		if(cache != null) {
			cache.flushCache();
		}
	}

	public void display(T t, ImageView imageview) {
		if(t != null) {
			Bitmap bitmap = null;
			if(cache != null) {
				bitmap = cache.getBitmap(String.valueOf(t));
			}
			if(bitmap != null) {
				// A cache hit replaces any AsyncDrawable without cancelling its task; that task
				// later finds it no longer owns the view and shows nothing.
				imageview.setImageBitmap(bitmap);
			} else if(cancelPotentialWork(t, imageview)) {
				BitmapWorkerTask bitmapworkertask = new BitmapWorkerTask(this, imageview);
				// The drawable is set before the task starts, so getAttachedImageView already
				// finds this task in the view.
				AsyncDrawable asyncdrawable = new AsyncDrawable(resources, placeholderBitmap, bitmapworkertask);
				imageview.setImageDrawable(asyncdrawable);
				bitmapworkertask.executeOnExecutor(BackgroundTask.TWO_THREAD_EXECUTOR, new Object[] {
						t
					});
			}
		}
	}

	public void display(T t, ImageView imageview, ProgressBar pb, int i, int j) {
		if(t != null) {
			Bitmap bitmap = null;
			// A positive i sizes the view to 12/13 of the screen width, with height scaled by j/i:
			// a 1080-pixel screen gives width 996, and i 500, j 750 gives height 1494; an i of 0
			// or less skips resizing, so there is no division by zero.
			if(i > 0) {
				android.view.ViewGroup.LayoutParams layoutparams = imageview.getLayoutParams();
				int k = resources.getDisplayMetrics().widthPixels * 12 / 13;
				layoutparams.width = k;
				layoutparams.height = (int)(((float)k / (float)i) * (float)j);
				imageview.setLayoutParams(layoutparams);
			}
			if(cache != null) {
				bitmap = cache.getBitmap(String.valueOf(t));
			}
			if(bitmap != null) {
				imageview.setImageBitmap(bitmap);
			} else if(cancelPotentialWork(t, imageview)) {
				// The bar takes the view's place (0 visible, 8 gone) until the task hides the bar
				// and, on success, shows the view again.
				if(pb != null) {
					pb.setVisibility(0);
					imageview.setVisibility(8);
				}
				BitmapWorkerTask bitmapworkertask = new BitmapWorkerTask(this, imageview, pb);
				AsyncDrawable asyncdrawable = new AsyncDrawable(resources, placeholderBitmap, bitmapworkertask);
				imageview.setImageDrawable(asyncdrawable);
				bitmapworkertask.executeOnExecutor(BackgroundTask.TWO_THREAD_EXECUTOR, new Object[] {
						t
					});
			}
		}
	}

	public void init(FragmentManager fa, DiskCacheConfig dcc) {
		cacheParams = dcc;
		// Command 1 makes TaskCommand flush the new cache in the background.
		setCache(StorageUtils.create(fa, cacheParams));
		(new TaskCommand(this)).execute(new Object[] {
				Integer.valueOf(1)
			});
	}

	public void setCache(StorageUtils diskcache) {
		cache = diskcache;
	}

	public void setFadeEnabled(boolean flag) {
		fadeEnabled = flag;
	}

	protected void clearCache() {
		if(cache != null) {
			Log.e("clear", "clea0000r");
			cache.clearCache();
		}
	}

	public void setLoadingResource(int res) {
		System.gc();
		// Only placeholders created after this call use the new bitmap.
		placeholderBitmap = BitmapFactory.decodeResource(resources, res);
	}

	protected void pauseCache() {
		if(cache != null) {
			cache.pauseCache();
		}
	}

	protected void closeCache() {
		if(cache != null) {
			cache.closeCache();
			// With the reference nulled, later cache calls here skip, and tasks no longer read
			// from or store into it.
			cache = null;
		}
	}

	/**
	 * Command 0 makes TaskCommand clear the cache in the background.
	 */
	public void clearCacheAsync() {
		(new TaskCommand(this)).execute(new Object[] {
				 Integer.valueOf(0)
				});
	}
}
