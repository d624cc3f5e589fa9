/*
 * Runs on the loader's main handler and passes the decoded bitmap, possibly null, with the task's
 * view and path to its ImageCallback.
 */
package unnamed;

import android.graphics.Bitmap;

// 返回给主线程处理
class PostResultRunnable implements Runnable {
	final DecodeRunnable task;
	final Bitmap bitmap;
	PostResultRunnable(DecodeRunnable task,Bitmap bitmap)
	{
		this.task=task;
		this.bitmap=bitmap;
	}

	@Override
	public void run() {
		task.callback.onImageLoaded(bitmap, task.imageView, task.path);
	}
}
