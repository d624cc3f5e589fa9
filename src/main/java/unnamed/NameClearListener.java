/*
 * Click listener that empties the name field of UpdateAccountActivity; the save listener then
 * refuses the empty name.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.UpdateAccountActivity;

public class NameClearListener implements View.OnClickListener {

	final UpdateAccountActivity activity;

	public NameClearListener(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		UpdateAccountActivity.getNameEdit(activity).setText("");
	}

}
