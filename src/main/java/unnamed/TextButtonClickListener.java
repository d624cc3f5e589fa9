package unnamed;

import android.view.View;

import com.leon.cartoon.activity.PostCartoonActivity;

/**
 * Back to typing: closes the face panel and puts the cursor in the text.
 */
public class TextButtonClickListener implements View.OnClickListener {
    final PostCartoonActivity activity;

    public TextButtonClickListener(PostCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The face panel closes first, then the text field takes focus.
        activity.hideFacePanel();
        PostCartoonActivity.getContentEdit(activity).requestFocus();
    }
}
