/*
 * One listener class serves several views of the submission screen. The view id given at
 * construction, not the clicked view, selects the action: go back, submit, take a photo, or open
 * the Photo activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.Photo;
import com.leon.cartoon.activity.SentActivity;

public class SentActionClickListener implements View.OnClickListener {

	final SentActivity activity;
    private int action;

    public SentActionClickListener(SentActivity sentActivity, int i) {
        activity = sentActivity;
        action = i;
    }

	@Override
	public void onClick(View v) {
		switch (action) {
		case R.id.head_img_left:
			activity.finish();
			break;
		case R.id.head_img_right:
			activity.submit();
			break;
		case R.id.img_f_second_photo:
			activity.takePhoto();
			break;
		case R.id.img_f_second_img:
			Intent intent = new Intent();
			intent.setClass(activity, Photo.class);
			activity.startActivity(intent);
			break;
		// Ids not listed here are ignored without error.
		default:
			break;
		}

	}

}
