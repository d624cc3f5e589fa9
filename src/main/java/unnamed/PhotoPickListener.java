/*
 * Raises AppState.pickingAvatar, starts the Photo activity to choose a new avatar and hides the
 * name clear button.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.Photo;
import com.leon.cartoon.activity.UpdateAccountActivity;

public class PhotoPickListener implements View.OnClickListener {

	final UpdateAccountActivity activity;

	public PhotoPickListener(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sets the pickingAvatar flag before Photo starts.
		AppState.pickingAvatar = true;
		Intent imgIntent = new Intent();
		imgIntent.setClass(activity, Photo.class);
		// startActivity only queues the launch, so the next line still runs in this activity.
		activity.startActivity(imgIntent);
		UpdateAccountActivity.getDeleteNameButton(activity).setVisibility(
				View.GONE);
	}

}
