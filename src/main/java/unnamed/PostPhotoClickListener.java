package unnamed;

import android.view.View;

import com.leon.cartoon.activity.PostCartoonActivity;

import java.io.File;

/**
 * A tap on a chosen photo takes it out of the post and out of the album's choice.
 */
public class PostPhotoClickListener implements View.OnClickListener {
    final PostCartoonActivity activity;

    public PostPhotoClickListener(PostCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The index is read before removeView, since afterwards the view is no longer a child and
        // indexOfChild would give -1. Container children and selected files are kept in the same
        // order, so one index serves both.
        int index = PostCartoonActivity.getImageContainer(activity).indexOfChild(v);
        PostCartoonActivity.getImageContainer(activity).removeView(v);
        File file = PostCartoonActivity.getSelectedFiles(activity).remove(index);
        AppState.selectedPhotos.remove(file.getPath());
    }
}
