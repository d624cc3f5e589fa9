package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback2 {

	/**
	 * Called from ResultHandler; data is null when download or decode fails.
	 */
	public abstract void onBitmapLoaded(Bitmap data,String path);

}
