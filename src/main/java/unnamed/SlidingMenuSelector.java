/*
 * Switches the main content when a sliding-menu entry is chosen. Positions 1 to 7 each map to one
 * fragment kept by Sliding_MenuActivity, and positions 4, 5 and 6 also require a local or a remote
 * account. The chosen fragment becomes the current one only when it differs, and the menu then
 * shows the content. At the end the current fragment is always put into desktop_frame by a replace
 * transaction.
 */
package unnamed;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.Sliding_MenuActivity;

public class SlidingMenuSelector implements MenuSelectionListener {

	final Sliding_MenuActivity activity;

	public SlidingMenuSelector(Sliding_MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemSelected(int position) {
		// The static slidingMenu gets a new closed listener on each selection.
		Sliding_MenuActivity.slidingMenu
				.setOnClosedListener(new SlidingClosedCallback(this));

		// pageIndex is set before any check, so position 1 gives 0, and position 4 gives 3 even
		// when the login check below fails.
		activity.pageIndex = position - 1;

		switch (position) {
		case 1:
			// Identity comparison, so the same fragment instance is not set again.
			if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity
					.getComicListFragment(activity))
				Sliding_MenuActivity.setCurrentFragment(activity,
						Sliding_MenuActivity.getComicListFragment(activity));
			// showContent brings the content back into view over the menu.
			Sliding_MenuActivity.slidingMenu.showContent();

			break;
		case 2:
			if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity
					.getFriendCircleFragment(activity))
				Sliding_MenuActivity.setCurrentFragment(activity,
						Sliding_MenuActivity.getFriendCircleFragment(activity));
			// Opening the friend circle also commits isChat as false in the app prefs.
			Sliding_MenuActivity.getAppPrefs(activity).edit()
					.putBoolean("isChat", false).commit();
			Sliding_MenuActivity.slidingMenu.showContent();
			break;
		case 3:
			if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity
					.getDiscoverFragment(activity))
				Sliding_MenuActivity.setCurrentFragment(activity,
						Sliding_MenuActivity.getDiscoverFragment(activity));
			Sliding_MenuActivity.slidingMenu.showContent();
			break;
		case 4:
			// Collections, contributions and mail need a local or a remote account; otherwise only a toast
			// shows and the menu stays open.
			if (Sliding_MenuActivity.getShareHelper(activity).hasLocalAccount()
					|| Sliding_MenuActivity.getShareHelper(activity)
							.hasRemoteAccount()) {
				if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity
						.getCollectListFragment(activity))
					Sliding_MenuActivity.setCurrentFragment(activity,
							Sliding_MenuActivity.getCollectListFragment(activity));
				Sliding_MenuActivity.slidingMenu.showContent();
			} else {
				ToastUtil.show(activity, "还没有登陆哦!");
			}
			break;
		case 5:
			if (Sliding_MenuActivity.getShareHelper(activity).hasLocalAccount()
					|| Sliding_MenuActivity.getShareHelper(activity)
							.hasRemoteAccount()) {
				if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity
						.getContributionFragment(activity))
					Sliding_MenuActivity.setCurrentFragment(activity,
							Sliding_MenuActivity.getContributionFragment(activity));
				Sliding_MenuActivity.slidingMenu.showContent();
			} else {
				ToastUtil.show(activity, "还没有登陆哦!");
			}
			break;
		case 6:
			if (Sliding_MenuActivity.getShareHelper(activity).hasLocalAccount()
					|| Sliding_MenuActivity.getShareHelper(activity)
							.hasRemoteAccount()) {
				if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity
						.getMailboxFragment(activity))
					Sliding_MenuActivity.setCurrentFragment(activity,
							Sliding_MenuActivity.getMailboxFragment(activity));
				Sliding_MenuActivity.slidingMenu.showContent();
			} else {
				ToastUtil.show(activity, "还没有登陆哦!");
			}
			break;
		case 7:
			if (Sliding_MenuActivity.getCurrentFragment(activity) != Sliding_MenuActivity
					.getSettingsFragment(activity))
				Sliding_MenuActivity.setCurrentFragment(activity,
						Sliding_MenuActivity.getSettingsFragment(activity));
			Sliding_MenuActivity.slidingMenu.showContent();
			break;
		}
		// Runs for every position, including positions that match no case and refused logins, and
		// re-places whatever fragment is current; commit schedules the transaction rather than
		// running it at once.
		activity.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.desktop_frame,
						Sliding_MenuActivity.getCurrentFragment(activity))
				.commit();
	}
}
