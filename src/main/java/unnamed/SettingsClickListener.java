/*
 * Handles taps on the settings screen using the view id given at construction. Rows open other
 * activities, the cache and update rows call into SettingsFragment, the switch image flips a
 * stored preference and redraws itself, and the back button toggles the static sliding menu.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.AboutActivity;
import com.leon.cartoon.activity.Activity_ggList;
import com.leon.cartoon.activity.FeedBackActivity;
import com.leon.cartoon.activity.SearchActivity;
import com.leon.cartoon.activity.Sliding_MenuActivity;

class SettingsClickListener implements View.OnClickListener {

	final SettingsFragment fragment;
    private int action;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        fragment = settingsFragment;
        action = i;
    }

	@Override
	public void onClick(View arg0) {
		switch(action){
			case R.id.linear_setitem_bg0:
				ToastUtil.openActivity(fragment.getActivity(), Activity_ggList.class);
				break;
			case R.id.linear_setitem_bg00:
				ToastUtil.openActivity(fragment.getActivity(), SearchActivity.class);
				break;
			case R.id.linear_setitem_bg1:
				fragment.clearCache();
				break;
			case R.id.linear_setitem_bg2:
				ToastUtil.openActivity(fragment.getActivity(), FeedBackActivity.class);
				break;
			case R.id.linear_setitem_bg3:
				fragment.checkUpdate();
				break;
			case R.id.linear_setitem_bg4:
				ToastUtil.openActivity(fragment.getActivity(), AboutActivity.class);
				break;

			case R.id.img_slip:
				// The value defaults to true, so the first tap on a fresh install stores false.
				// commit writes synchronously, so updateSwitch then reads the new value.
				if(fragment.prefs.getBoolean(PrefNames.switchEnabled, true)){
					fragment.prefs.edit().putBoolean(PrefNames.switchEnabled, false).commit();
				}else{
					fragment.prefs.edit().putBoolean(PrefNames.switchEnabled, true).commit();
				}
				fragment.updateSwitch();
				break;
			case R.id.head_img_left:
				Sliding_MenuActivity.slidingMenu.toggle();
				break;
			// Ids not listed here do nothing.
			default:
				break;
		}

	}

}
