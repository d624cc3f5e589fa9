/*
 * Closes the Phone_photo screen on click, after setting its static imageMap to null so the picked
 * paths are dropped.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.Phone_photo;

public class CancelPhotoClickListener implements View.OnClickListener {
    final Phone_photo activity;

    public CancelPhotoClickListener(Phone_photo photo) {
        activity = photo;
    }

    @Override
    public void onClick(View view) {
        Phone_photo.imageMap = null;
        activity.finish();
    }
}
