/*
 * Finishes the post screen when its header left arrow is clicked.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.PostCartoonActivity;

/**
 * The back arrow of the post screen.
 */
public class HeadLeftClickListener implements View.OnClickListener {
    final PostCartoonActivity activity;

    public HeadLeftClickListener(PostCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Anything typed or picked on this screen is simply left behind.
        activity.finish();
    }
}
