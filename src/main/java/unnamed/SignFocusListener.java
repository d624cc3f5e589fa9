package unnamed;

import android.view.View;

import com.leon.cartoon.activity.UpdateAccountActivity;

/**
 * Shows the sign clear button while the sign field has focus and hides it otherwise.
 */
public class SignFocusListener implements View.OnFocusChangeListener {

	final UpdateAccountActivity activity;

	public SignFocusListener(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus == true) {
			UpdateAccountActivity.getDeleteSignButton(activity)
					.setVisibility(View.VISIBLE);
		} else {
			UpdateAccountActivity.getDeleteSignButton(activity).setVisibility(
					View.GONE);
		}

	}

}
