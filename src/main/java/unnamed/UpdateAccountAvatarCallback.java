/*
 * Puts a loaded avatar bitmap into the update-account head image; a null bitmap leaves the current
 * image in place.
 */
package unnamed;

import android.graphics.Bitmap;

import com.leon.cartoon.activity.UpdateAccountActivity;

//@formatter:off
public class UpdateAccountAvatarCallback implements BitmapCallback {

	final UpdateAccountActivity activity;

	public UpdateAccountAvatarCallback(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapLoaded(Bitmap imageBitmap, String url) {
		if (imageBitmap != null)
			UpdateAccountActivity.getHeadImage(activity).setImageBitmap(
					imageBitmap);
	}
}
//@formatter:on
