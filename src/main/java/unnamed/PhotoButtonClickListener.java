package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.leon.cartoon.activity.PostCartoonActivity;

import java.io.File;

/**
 * Takes a photo with the camera into a new file of the camera folder; the screen's
 * onActivityResult shows it.
 */
public class PhotoButtonClickListener implements View.OnClickListener {
    final PostCartoonActivity activity;

    public PhotoButtonClickListener(PostCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Makes sure the camera app has a folder to write into; an existing folder is fine.
        new File(ApiConfig.cameraDir).mkdirs();
        // The millisecond name gives each shot its own file; the path is kept for
        // onActivityResult.
        String path = PostCartoonActivity.setPhotoPath(activity, ApiConfig.cameraDir + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        activity.startActivityForResult(intent, 0);
    }
}
