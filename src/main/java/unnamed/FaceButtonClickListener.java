package unnamed;

import android.view.View;

import com.leon.cartoon.activity.PostCartoonActivity;

/**
 * The face button: shows or hides the face panel.
 */
public class FaceButtonClickListener implements View.OnClickListener {
    final PostCartoonActivity activity;

    public FaceButtonClickListener(PostCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // IdClick decides on the view passed in; here it is the face button.
        activity.IdClick(v);
    }
}
