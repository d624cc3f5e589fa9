/*
 * Opens the comment dialog for the viewed user once the network and login checks pass. Without
 * login it shows the login dialog, and without network it shows a toast with the no_network
 * string.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.UserDetailActivity;

//@formatter:off
public class UserDetailActionListener implements View.OnClickListener {

	final UserDetailActivity activity;

	public UserDetailActionListener(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			if (LoginState.isLoggedIn(activity)) {
				// The target user id comes from the activity.
				UserDetailActivity
						.getCommentDialogs(activity)
						.showCommentDialog(activity, activity,
								UserDetailActivity.getUserId(activity));
			} else {
				CommentDialogs.showLoginDialog(activity, activity);
			}
		} else {
			ToastUtil.show(activity, activity.getResources()
					.getString(R.string.no_network).toString());
		}
	}
}
//@formatter:on
