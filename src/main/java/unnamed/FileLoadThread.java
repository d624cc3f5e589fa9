/*
 * Worker thread behind CachedImageLoader.load. It makes sure the image for path exists in the
 * directory StorageUtils gives for L_cartoon, downloading it when the file is missing or reads as
 * empty. It then decodes it, stores the bitmap (null included) in the loader's bitmapStore, and
 * sends it to handler as a message's obj.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;

//工作线程
class FileLoadThread extends Thread {
	final Context context;
	final String path;
	final ProgressBar bar;
	final Handler handler;
	final CachedImageLoader owner;

	FileLoadThread(CachedImageLoader loader, final Context context,
			final String path, ProgressBar bar, Handler handler) {
		this.owner = loader;
		this.context = context;
		this.path = path;
		this.bar = bar;
		this.handler = handler;
	}

	@Override
	public void run() {
		boolean isNotload = false;
		File file = new File(StorageUtils.getDirectory(context,
				"L_cartoon")
				+ "/"
				+ StorageUtils.getFileName(path));
		if (!file.isFile()) {
			isNotload = ImageUtils.downloadImageWithProgress(context, path,
					null, bar);
		} else {
			// 文件大小有问题的。。。
			int filesize = 0;
			try {
				FileInputStream stream = new FileInputStream(file);
				// Integer division by 1000 rounds down, so a 999-byte file gives 0 and is deleted
				// and downloaded again; a read error also leaves 0.
				filesize = stream.available() / 1000;
				stream.close();
			} catch (Exception excepetion) {
				System.out.println("异常-》图片文件大小判断");
			}
			if (filesize <= 0) {
				file.delete();
				isNotload = ImageUtils.downloadImage(context, path,
						"L_cartoon");
			}
		}
		Log.e("Isload", "" + isNotload);
		Bitmap bitmap = null;
		// When the download call returns true, the decode is skipped and null is both cached and
		// sent.
		if (isNotload) {
			bitmap = null;
		} else {
			bitmap = CachedImageLoader.decodeFromCache(path, context);
		}
		owner.bitmapStore.putBitmap(path, bitmap);
		Message msg = handler.obtainMessage();
		msg.obj = bitmap;
		handler.sendMessage(msg);
	}
}
