package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.Photo;

public class PhotoMessageHandler extends Handler {

    final Photo activity;

    public PhotoMessageHandler(Photo activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // what 0 adds a folder view from a Section, 1 scans the given path one level deep, and 2
        // ends the scan.
        switch (message.what) {
            case 0:
                Section section = (Section) message.obj;
                Photo.addFolderView(this.activity, section);
                break;
            case 1:
                String path = (String) message.obj;
                Photo.scanDirectory(activity, path, 1);
                break;
            case 2:
                // 8 is View.GONE. This case falls through into default, which does nothing.
                Photo.getProgressBar(activity).setVisibility(8);
                Photo.getTitleText(activity).setText("图片图库");
            default:
                break;
        }
    }
}
