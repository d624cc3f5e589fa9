/*
 * Dispatches Photo-screen messages by their what code. Code 0 adds a folder view for the Section
 * in obj, 1 scans the path in obj with depth 1, and 2 hides the progress bar and sets the title;
 * other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.leon.cartoon.activity.Photo;

public class PhotoMessageHandler extends Handler {

    final Photo activity;

    public PhotoMessageHandler(Photo activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Each case casts obj to its own type, so a sender must pair what and obj to match.
            case 0:
                Section section = (Section) message.obj;
                Photo.addFolderView(this.activity, section);
                break;
            case 1:
                String path = (String) message.obj;
                Photo.scanDirectory(activity, path, 1);
                break;
            case 2:
                // This case falls through into default, which does nothing.
                Photo.getProgressBar(activity).setVisibility(View.GONE);
                Photo.getTitleText(activity).setText("图片图库");
            default:
                break;
        }
    }
}
