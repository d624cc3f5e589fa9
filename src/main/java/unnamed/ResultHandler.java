/*
 * Handler for CachedImageLoader.load's file path, running on the thread that called load: on
 * FileLoadThread's message it clears the pending mark, hides the bar and passes the bitmap,
 * possibly null, to the callback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

class ResultHandler extends Handler {
	final BitmapCallback callback;
	final ProgressBar bar;
	final String path;
	final CachedImageLoader loader;

	ResultHandler(CachedImageLoader loader, String imagepath, ProgressBar bar,
			BitmapCallback callback) {
		this.loader = loader;
		this.path = imagepath;
		this.bar = bar;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message message) {
		// Removing the mark first lets a new load for the same path start; callback must not be
		// null.
		loader.pendingLoads.remove(path);
		if (bar != null)
			bar.setVisibility(View.GONE);
		callback.onBitmapLoaded((Bitmap) message.obj, path);
	}
}
