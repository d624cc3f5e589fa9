/*
 * Loads bitmaps for views through two separate paths. loadAsync checks softCache; otherwise it
 * decodes the file on a five-thread pool, keeps a soft reference in memoryCache, and posts the
 * result to an ImageCallback through mainHandler. load checks bitmapStore and then the file
 * already on disk; otherwise it marks the key in pendingLoads and starts a FileLoadThread, whose
 * ResultHandler clears the mark and calls the BitmapCallback. The static decoders read image
 * bounds first, choose a sample size from them, then decode at RGB_565, logging I/O failures and
 * leaving the bitmap null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 使用两级缓存，内存缓存（软引用） bitmap 文件缓存
 * */
public class CachedImageLoader {
	public Map<String, SoftReference<Bitmap>> memoryCache;
	Map<String, Boolean> pendingLoads;
	TwoLevelBitmapCache bitmapStore;
	private HashMap<String, SoftReference<Bitmap>> softCache;

	/**
	 * Handler() binds to the Looper of the thread that constructs this loader, so loadAsync
	 * results are delivered on that thread.
	 */
	final android.os.Handler mainHandler = new Handler();

	private ExecutorService executor = Executors.newFixedThreadPool(5);

	public CachedImageLoader() {
		memoryCache = new HashMap<String, SoftReference<Bitmap>>();
		pendingLoads = new HashMap<String, Boolean>();
		softCache = new HashMap<String, SoftReference<Bitmap>>();
		bitmapStore = new TwoLevelBitmapCache();
	}

	/**
	 * 从文件中异步decode bitmap，结果通过回调返回
	 */
	public Bitmap loadAsync(String filepath, ImageView imageView,
			ImageCallback callback) {
		// The collector can clear a soft reference, so a present key whose bitmap is gone falls
		// through to a fresh decode.
		if (softCache.containsKey(filepath)) {
			SoftReference<Bitmap> softRef = softCache.get(filepath);
			if (softRef.get() != null) {
				return softRef.get();
			}
		}
		// Null here means the bitmap will arrive later, through the callback on mainHandler's
		// thread.
		executor.submit(new DecodeRunnable(this, filepath, callback, imageView));
		return null;
	}

	// 从缓存表示中decode
	public static Drawable decodeDrawable(String name, Context context) {
		Bitmap bitmap = null;
		try {
			// 先获取图片的宽和高
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inInputShareable = true;
			options.inPurgeable = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			// With inJustDecodeBounds set, this pass only fills in the image's width and height
			// without allocating pixels, so the sample size can be chosen before the real decode.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(StorageUtils.getDirectory(context,
					"L_cartoon")
					+ "/" + StorageUtils.getFileName(name), options);
			// Passes 722500 where decodeFromCache and decodeFile pass 360000; the rest of the
			// decode matches theirs.
			options.inSampleSize = ImageUtils.computeSampleSize(options, -1,
					722500);
			// 根据目标图片的宽和高设置bitmap进行decode
			options.inJustDecodeBounds = false;
			FileInputStream stream1 = new FileInputStream(new File(
					StorageUtils.getDirectory(context,
							"L_cartoon")
							+ "/"
							+ StorageUtils.getFileName(name)));
			bitmap = BitmapFactory.decodeStream(stream1, null, options);
			stream1.close();
		} catch (Exception e) {
			e.printStackTrace();

		}
		// If decoding failed, bitmap is still null and a drawable wrapping null is returned rather
		// than null itself.
		Drawable d = new BitmapDrawable(bitmap);
		return d;
	}

	public static Bitmap decodeFromCache(String name, Context context) {
		Bitmap bitmap = null;
		try {
			// 先获取图片的宽和高
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inInputShareable = true;
			options.inPurgeable = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(StorageUtils.getDirectory(context,
					"L_cartoon")
					+ "/" + StorageUtils.getFileName(name), options);
			options.inSampleSize = ImageUtils.computeSampleSize(options, -1,
					360000);
			// 根据目标图片的宽和高设置bitmap进行decode
			options.inJustDecodeBounds = false;
			FileInputStream stream1 = new FileInputStream(new File(
					StorageUtils.getDirectory(context,
							"L_cartoon")
							+ "/"
							+ StorageUtils.getFileName(name)));
			bitmap = BitmapFactory.decodeStream(stream1, null, options);
			stream1.close();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return bitmap;

	}

	public static Bitmap decodeFile(String path) {
		Bitmap bitmap = null;
		try {
			// 先获取图片的宽和高
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inInputShareable = true;
			options.inPurgeable = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = ImageUtils.computeSampleSize(options, -1,
					360000);
			// 根据目标图片的宽和高设置bitmap进行decode
			options.inJustDecodeBounds = false;
			FileInputStream stream1 = new FileInputStream(new File(path));
			bitmap = BitmapFactory.decodeStream(stream1, null, options);
			stream1.close();

		} catch (FileNotFoundException le) {
			le.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();

		}
		return bitmap;
	}

	/**
	 * 对外接口 返回为null时， 异步处理，加载图片然后回调
	 */
	public Bitmap load(Context context, final String urlstr, ProgressBar bar,
			BitmapCallback callback) {
		// Order matters: pendingLoads is checked before the memory hit, so while a load for urlstr
		// runs, every call returns null even if bitmapStore already holds the bitmap.
		Bitmap bitmap = bitmapStore.getBitmap(urlstr);
		if (bar != null) {
			bar.setTag(urlstr);
		} // 正在加载中
		if (pendingLoads.containsKey(urlstr))
			return null;
		if (bitmap != null) {
			if (bar != null)
				bar.setVisibility(View.GONE);
			return bitmap;
		}
		bitmap = decodeFromCache(urlstr, context);
		// 已经decode则返回
		if (bitmap != null) {
			if (bar != null)
				bar.setVisibility(View.GONE);
			return bitmap;
		} else {
			// ResultHandler uses Handler's no-argument constructor, so this call must run on a
			// thread with a Looper, and the result is handled back on that thread.
			final Handler handler = new ResultHandler(this, urlstr, bar,
					callback);
			// The mark stops repeat calls for the same url from starting another thread until
			// ResultHandler removes it.
			pendingLoads.put(urlstr, true);
			if (bar != null)
				bar.setVisibility(View.VISIBLE);
			new FileLoadThread(this, context, urlstr, bar, handler).start();
		}
		return null;

	}

	/**
	 * Same as the other load, with the callback and progress bar arguments in the opposite order.
	 */
	public Bitmap load(final Context context, final String path,
			final BitmapCallback callback, ProgressBar bar) {
		return load(context, path, bar, callback);
	}

}
