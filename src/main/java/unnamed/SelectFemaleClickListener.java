/*
 * Female choice on the gender screen: shows the woman check image, hides the man one, stores the
 * female value in AppState.selectedGender, and closes the activity.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.SelectSexActivity;

public class SelectFemaleClickListener implements View.OnClickListener {

	final SelectSexActivity activity;

    public SelectFemaleClickListener(SelectSexActivity selectSexActivity) {
        activity = selectSexActivity;
    }

	@Override
	public void onClick(View arg0) {
        SelectSexActivity.getWomanImage(activity).setVisibility(View.VISIBLE);
        SelectSexActivity.getManImage(activity).setVisibility(View.GONE);
		AppState.selectedGender = "女";
		activity.finish();
	}

}
