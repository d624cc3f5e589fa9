/*
 * Decodes an image file at a reduced size, then crops and scales it to exactly width by height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

public class BitmapLoader {
	/**
	 * 用于根据指定大小加载bitmap
	 * 
	 * @param filePath
	 *            :bitmap保存的路径
	 * @param width
	 *            :bitmap的宽度
	 * @param height
	 *            :bitmap的高度
	 * @return reBitmap 根据指定宽度和高度返回bitmap
	 */
	public static Bitmap loadBitmap(String filePath, int width, int height) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// The first pass reads only the dimensions, so bm is null here.
		opt.inJustDecodeBounds = true;
		Bitmap bm = BitmapFactory.decodeFile(filePath, opt);
		opt.inJustDecodeBounds = false; 
		int w = opt.outWidth;
		int h = opt.outHeight;
		int ratio = 1;
		// The smaller ratio keeps both sides at least the target size. For 1000x600 to 200x200 the
		// ratios are 5 and 3, so sample 3 gives about 333x200.
		int ratioW = w/width;
		int ratioH = h/height;
		if (ratioW >= ratioH)
			ratio = ratioH;
		else
			ratio = ratioW;
		// An image smaller than the target gives ratio 0, which becomes 1.
		opt.inSampleSize = ratio > 0 ? ratio:1;
		bm = BitmapFactory.decodeFile(filePath, opt);
		// OPTIONS_RECYCLE_INPUT recycles the sampled bitmap once the thumbnail is made.
		Bitmap reBitmap = ThumbnailUtils.extractThumbnail(bm, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		return reBitmap;
	}
}
