/*
 * Shows the name clear button while the name field has focus and hides it when focus is lost.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.UpdateAccountActivity;

public class NameFocusListener implements View.OnFocusChangeListener {

	final UpdateAccountActivity activity;

	public NameFocusListener(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus == true) {

			// The cursor is turned on with focus; the else branch leaves the cursor setting as it
			// is.
			UpdateAccountActivity.getNameEdit(activity).setCursorVisible(true);
			UpdateAccountActivity.getDeleteNameButton(activity)
					.setVisibility(View.VISIBLE);

		} else {
			UpdateAccountActivity.getDeleteNameButton(activity).setVisibility(
					View.GONE);
		}

	}

}
