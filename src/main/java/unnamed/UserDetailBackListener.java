/*
 * Back-button listener that finishes UserDetailActivity; the page listener also finishes it when
 * page 0 is selected.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.UserDetailActivity;

//@formatter:off
public class UserDetailBackListener implements View.OnClickListener {

	final UserDetailActivity activity;

	public UserDetailBackListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
//@formatter:on
