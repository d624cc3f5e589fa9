package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.leon.cartoon.R;

public class HeadImageLoader {

	public static void show(Context context, String imageUrl, ImageView view) {
		Bitmap bitmap = null;
		if (imageUrl != null) {
			// Creates a fresh loader per call. The default image stays until the callback delivers
			// a bitmap.
			bitmap = new CachedImageLoader().load(context, imageUrl,
					new ImageViewCallback(view),null);
		}
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(R.drawable.default_head);// 设置默认图片
		}
	}

}
