/*
 * Sets a head image on a view, showing the default head at once unless a bitmap is ready;
 * ImageViewCallback replaces it if the load later succeeds, with each call using a fresh
 * CachedImageLoader.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.leon.cartoon.R;

public class HeadImageLoader {

	public static void show(Context context, String imageurl, ImageView view) {
		Bitmap bitmap = null;
		if (imageurl != null) {
			bitmap = new CachedImageLoader().load(context, imageurl,
					new ImageViewCallback(view),null);
		}
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(R.drawable.default_head);// 设置默认图片
		}
	}

}
