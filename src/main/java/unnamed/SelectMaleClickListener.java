/*
 * Male choice on the gender screen: shows the man check image, hides the woman one, stores the
 * male value in AppState.selectedGender, and closes the activity.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.SelectSexActivity;

public class SelectMaleClickListener implements View.OnClickListener {

	final SelectSexActivity activity;

    public SelectMaleClickListener(SelectSexActivity selectSexActivity) {
        activity = selectSexActivity;
    }

	@Override
	public void onClick(View arg0) {
        SelectSexActivity.getManImage(activity).setVisibility(View.VISIBLE);
        SelectSexActivity.getWomanImage(activity).setVisibility(View.GONE);
		AppState.selectedGender = "男";
		activity.finish();
	}

}
