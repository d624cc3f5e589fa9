/*
 * Click listener that empties the intro field of UpdateAccountActivity, which it reaches through
 * the activity's static accessor.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.UpdateAccountActivity;

public class IntroClearListener implements View.OnClickListener {

	final UpdateAccountActivity activity;

	public IntroClearListener(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UpdateAccountActivity.getIntroEdit(activity).setText("");
	}

}
