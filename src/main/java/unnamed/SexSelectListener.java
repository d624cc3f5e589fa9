/*
 * Opens SelectSexActivity on click. It uses startActivity rather than startActivityForResult, so
 * no result is delivered back to this listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.SelectSexActivity;
import com.leon.cartoon.activity.UpdateAccountActivity;

public class SexSelectListener implements View.OnClickListener {

	final UpdateAccountActivity activity;

	public SexSelectListener(UpdateAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent genderIntent = new Intent();
		genderIntent.setClass(activity, SelectSexActivity.class);
		activity.startActivity(genderIntent);
	}

}
