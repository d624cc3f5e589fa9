/*
 * Handles the profile-save result posted by UpdateAccountSubmitThread. A what of 0 copies name,
 * sign, intro, sex and city into the prefs, shows a success toast and broadcasts headAction and
 * leftAction; any other value shows a failure toast. The progress dialog shown by the save
 * listener is dismissed either way.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.UpdateAccountActivity;

public class UpdateAccountResultHandler extends Handler {

	final UpdateAccountActivity activity;

	public UpdateAccountResultHandler(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 0) {

			// Values are read from the fields when the message arrives, not captured when the
			// request was sent, and each put is committed separately.
			UpdateAccountActivity
					.getPrefs(activity)
					.edit()
					.putString(
							"name",
							UpdateAccountActivity.getNameEdit(activity)
									.getText().toString()).commit();

			UpdateAccountActivity
					.getPrefs(activity)
					.edit()
					.putString(
							"sign",
							UpdateAccountActivity.getSignEdit(activity)
									.getText().toString()).commit();

			UpdateAccountActivity
					.getPrefs(activity)
					.edit()
					.putString(
							"intr",
							UpdateAccountActivity.getIntroEdit(activity)
									.getText().toString()).commit();

			UpdateAccountActivity
					.getPrefs(activity)
					.edit()
					.putString(
							"sex",
							UpdateAccountActivity.getSexView(activity)
									.getText().toString()).commit();

			// The city comes from AppState.cityCode, the same value the submit thread sent to the
			// server.
			UpdateAccountActivity.getPrefs(activity).edit()
					.putString("city", AppState.cityCode).commit();

			ToastUtil.show(activity, "修改成功");
			Intent headIntent = new Intent(BroadcastActions.headAction);
			Intent leftIntent = new Intent(BroadcastActions.leftAction);
			activity.sendBroadcast(headIntent);
			activity.sendBroadcast(leftIntent);
		} else {
			ToastUtil.show(activity, "提交失败,请再试一次");
		}

		UpdateAccountActivity.getProgressDialog(activity).dismiss();
	}
}
