/*
 * Receives the avatar upload result. A what of 0 shows a success toast, reloads the head from the
 * "im" pref and broadcasts headAction and leftAction; any other value shows a failure toast. The
 * progress dialog is dismissed in both cases.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.UpdateAccountActivity;

public class AvatarUpdateResultHandler extends Handler {

	final UpdateAccountActivity activity;

	public AvatarUpdateResultHandler(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {

			ToastUtil.show(activity,"头像修改成功");

			activity.loadHead(UpdateAccountActivity.getPrefs(activity).
					getString(
							"im",""));

			Intent headIntent = new Intent(BroadcastActions.headAction);
			Intent leftIntent = new Intent(BroadcastActions.leftAction);
			activity.sendBroadcast(headIntent);
			activity.sendBroadcast(leftIntent);
		} else {
			ToastUtil.show(activity,"头像修改失败,请再试一次");
		}

		UpdateAccountActivity.getProgressDialog(activity).dismiss();
	}
}
