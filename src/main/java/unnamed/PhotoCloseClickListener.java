/*
 * Handles a close click on the Photo screen by finishing that activity and setting the shared
 * pickingAvatar flag to false.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.Photo;

public class PhotoCloseClickListener implements View.OnClickListener {

    final Photo activity;

    public PhotoCloseClickListener(Photo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();

        // Closing this screen always clears AppState.pickingAvatar.
        AppState.pickingAvatar = false;
    }
}
