/*
 * Loads a user profile in the background and fills UserDetailActivity's views on the main thread.
 * doInBackground stores the fetched profile in the activity and returns it. onPostExecute sets
 * name, sex, intro, sign, head and city, then dismisses the progress dialog whether or not a
 * profile came back.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.UserDetailActivity;

public class UserDetailLoadTask extends AsyncTask<String, Void, UserDetailInfo> {

	final UserDetailActivity activity;

	public UserDetailLoadTask(UserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected UserDetailInfo doInBackground(String... params) {
		// execute needs at least two string parameters; with fewer, this throws
		// ArrayIndexOutOfBoundsException.
		UserDetailActivity.setUserInfo(activity, UserDetailActivity
				.getApiClient(activity)
				.getUserProfile(params[0], params[1]));

		return UserDetailActivity.getUserInfo(activity);
	}

	@Override
	protected void onPostExecute(UserDetailInfo result) {
		super.onPostExecute(result);

		if (result != null) {
			if (!result.equals("")) {

				UserDetailActivity.getNameView(activity).setText(
						result.getName());

				// Genders other than "male" and "female" leave the sex view unchanged.
				if (result.getGender().equals("male")) {

					UserDetailActivity.getSexView(activity).setText("男");

				} else if (result.getGender().equals("female")) {

					UserDetailActivity.getSexView(activity).setText("女");

				}

				UserDetailActivity.getIntroView(activity).setText(
						result.getIntro());

				UserDetailActivity.getSignView(activity).setText(
						result.getSign());

				activity.loadHead(result.getHeadImg());

				String cityCode = result.getCityCode();

				if (cityCode != null
						&& (!cityCode.equals(""))
						&& (cityCode.length() != 0)) {

					// The province code is the first two characters followed by four zeros, so
					// "110105" becomes "110000"; a one-character code would throw here.
					String provinceCode = cityCode.substring(0,
							2) + "0000";

					String cityName = UserDetailActivity
							.getCityDb(activity).getProvinceName(
									provinceCode)
							+ " "
							+ UserDetailActivity.getCityDb(activity)
									.getCityName(cityCode);

					UserDetailActivity.getCityView(activity).setText(
							cityName);
				}

			}
		}
		UserDetailActivity.getProgressDialog(activity).dismiss();
	}
}
