/*
 * Rebuilds the Phone_photo grid on the handler's thread for any incoming message. It sets the
 * column width, creates a PhotoGridAdapter over the activity's data list with the item width minus
 * 6, resets the shared selection array and attaches the adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.Phone_photo;

public class PhotoGridHandler extends Handler{

    final Phone_photo activity;

    public PhotoGridHandler(Phone_photo activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Phone_photo.getGridView(activity).setColumnWidth((int) Phone_photo.getItemWidth(activity));
        Phone_photo.setImageAdapter(this.activity, new PhotoGridAdapter(this.activity, Phone_photo.getItemWidth(activity) - 6, Phone_photo.getDataList(activity), Phone_photo.getGridView(activity)));
        // Reallocated with one zeroed slot per item, so any earlier selection is dropped.
        Phone_photo.selectedIndexes = new int[Phone_photo.getDataList(activity).size()];
        Phone_photo.getGridView(activity).setAdapter(Phone_photo.getImageAdapter(this.activity));

    }
}
