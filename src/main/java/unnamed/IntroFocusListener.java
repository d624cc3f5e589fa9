package unnamed;

import android.view.View;

import com.leon.cartoon.activity.UpdateAccountActivity;

/**
 * Shows the intro clear button while the intro field has focus and hides it otherwise.
 */
public class IntroFocusListener implements View.OnFocusChangeListener {

	final UpdateAccountActivity activity;

	public IntroFocusListener(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus == true) {

			UpdateAccountActivity.getDeleteIntroButton(activity)
					.setVisibility(View.VISIBLE);

		} else {
			UpdateAccountActivity.getDeleteIntroButton(activity).setVisibility(
					View.GONE);
		}

	}

}
