/*
 * Ends photo picking: it publishes Phone_photo.imageMap as AppState.selectedPhotos, broadcasts
 * photoAction, then closes both Phone_photo and the static Photo instance.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.Phone_photo;
import com.leon.cartoon.activity.Photo;

public class PhotoShareClickListener implements View.OnClickListener {

    final Phone_photo activity;

    public PhotoShareClickListener(Phone_photo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set before the broadcast goes out, so whatever handles photoAction can read it.
        AppState.selectedPhotos = Phone_photo.imageMap;
        Intent intent = new Intent(BroadcastActions.photoAction);
        this.activity.sendBroadcast(intent);
        this.activity.finish();
        // Photo.instance must be set by this point, or this call throws.
        Photo.instance.finish();
    }
}
