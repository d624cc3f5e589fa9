/*
 * Checks input and starts a profile save: a blank name is refused, a missing network is refused,
 * and otherwise the progress dialog appears and UpdateAccountSubmitThread runs.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.UpdateAccountActivity;

public class UpdateAccountSaveListener implements View.OnClickListener {

	final UpdateAccountActivity activity;

	public UpdateAccountSaveListener(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Because of trim, a name of only spaces counts as empty.
		if (UpdateAccountActivity.getNameEdit(activity).getText().toString()
				.trim().equals("")) {

			ToastUtil.show(activity, "名称不能为空");

		} else {

			if (NetworkUtil.isNetworkAvailable(activity)) {

				UpdateAccountActivity.getProgressDialog(activity).show();

				new UpdateAccountSubmitThread(this).start();

			} else {

				ToastUtil.show(activity, "没有网络");
			}
		}
	}

}
