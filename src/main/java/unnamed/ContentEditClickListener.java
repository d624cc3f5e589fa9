package unnamed;

import android.view.View;

import com.leon.cartoon.activity.PostCartoonActivity;

/**
 * A tap in the text closes the face panel.
 */
public class ContentEditClickListener implements View.OnClickListener {
    final PostCartoonActivity activity;

    public ContentEditClickListener(PostCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to IdClick with the tapped view, the same call FaceButtonClickListener makes.
        activity.IdClick(v);
    }
}
