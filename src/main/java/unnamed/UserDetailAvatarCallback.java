/*
 * Sets a loaded bitmap on the user-detail head image; a null bitmap is skipped, so a failed load
 * keeps the previous image.
 */
package unnamed;

import android.graphics.Bitmap;

import com.leon.cartoon.activity.UserDetailActivity;

public class UserDetailAvatarCallback implements BitmapCallback {

	final UserDetailActivity activity;

	public UserDetailAvatarCallback(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapLoaded(Bitmap imageBitmap, String url) {
		if (imageBitmap != null)
			UserDetailActivity.getHeadImage(activity).setImageBitmap(
					imageBitmap);
	}
}
