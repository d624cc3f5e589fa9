/*
 * Sends the edited profile to the server from a background thread and posts the integer result
 * code to the activity's updateHandler.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.UpdateAccountActivity;

class UpdateAccountSubmitThread extends Thread {

	final UpdateAccountSaveListener task;

	UpdateAccountSubmitThread(UpdateAccountSaveListener task) {
		this.task = task;
	}

	@Override
	public void run() {
		// The two gender labels map to "male" and "female"; any other selection sends an empty
		// string.
		String gender = "";
		if (AppState.selectedGender.equals("男")) {
			gender = "male";
		} else if (AppState.selectedGender.equals("女")) {
			gender = "female";
		}
		String result = UpdateAccountActivity
				.getApiClient(task.activity)
				.updateProfile(
						UpdateAccountActivity.getNameEdit(task.activity)
								.getText().toString(),
						UpdateAccountActivity.getSignEdit(task.activity)
								.getText().toString(),
						UpdateAccountActivity.getIntroEdit(task.activity)
								.getText().toString(), gender,
						AppState.cityCode);

		Message triggerMessage = task.activity.updateHandler
				.obtainMessage();

		// The server result must be an integer string: parseInt throws on anything else, and then
		// no message is sent.
		triggerMessage.what = Integer.parseInt(result);

		task.activity.updateHandler.sendMessage(triggerMessage);
	}
}
