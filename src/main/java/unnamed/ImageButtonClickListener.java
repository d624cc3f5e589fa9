package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.Photo;
import com.leon.cartoon.activity.PostCartoonActivity;

/**
 * Opens the album; the chosen photos come back in AppState.selectedPhotos, which onRestart shows.
 */
public class ImageButtonClickListener implements View.OnClickListener {
    final PostCartoonActivity activity;

    public ImageButtonClickListener(PostCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No result is requested; the photos are read from shared state when this activity comes
        // back.
        activity.startActivity(new Intent(activity, Photo.class));
    }
}
