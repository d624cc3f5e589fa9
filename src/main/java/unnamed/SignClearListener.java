/*
 * Click listener that empties the sign field of UpdateAccountActivity; the clicked view is not
 * read.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.UpdateAccountActivity;

public class SignClearListener implements View.OnClickListener {

	final UpdateAccountActivity activity;

	public SignClearListener(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View page) {

		UpdateAccountActivity.getSignEdit(activity).setText("");

	}

}
