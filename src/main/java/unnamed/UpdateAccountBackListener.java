/*
 * Back-button listener that closes UpdateAccountActivity by calling finish, without saving any
 * edited fields.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.UpdateAccountActivity;

public class UpdateAccountBackListener implements View.OnClickListener {

	final UpdateAccountActivity activity;

	public UpdateAccountBackListener(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
