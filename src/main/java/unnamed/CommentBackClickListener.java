/*
 * Closes the comment screen when its back control is tapped, by finishing the activity this
 * listener was built with.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.CommentActivity;

public class CommentBackClickListener implements View.OnClickListener {
    final CommentActivity activity;

    public CommentBackClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
