package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.UpdateAccountActivity;

import java.io.File;

/**
 * Uploads the file at the path held in avatarPath and posts the result code.
 */
public class AvatarUploadThread extends Thread {

	final UpdateAccountActivity activity;

	public AvatarUploadThread(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		File file = new File(AppState.avatarPath);
		String result = UpdateAccountActivity.getApiClient(activity)
				.uploadAvatar(file);
		// The path is cleared after the upload so a later upload cannot reuse it.
		AppState.avatarPath = "";
		Message triggerMessage = activity.uploadHandler
				.obtainMessage();
		// A result that is not numeric throws here, so the handler is never told.
		triggerMessage.what = Integer.parseInt(result);
		activity.uploadHandler.sendMessage(triggerMessage);
	}

}
