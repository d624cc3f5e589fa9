/*
 * Each time this receiver fires, it redraws the submission screen's thumbnails. It empties the
 * image container and swaps in a new file list. For each selected photo it adds a File, inflates a
 * photo_item sized from the activity's thumbnail size, decodes a bitmap and appends the item.
 * Items appear in the map's iteration order.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.SentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Rebuilds the thumbnail strip and the upload file list from AppState.selectedPhotos, whose values are
 * read as file paths.
 */
public class SentPhotosReceiver extends BroadcastReceiver {

	final SentActivity activity;

    public SentPhotosReceiver(SentActivity sentActivity) {
        activity = sentActivity;
    }

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// A null selection map leaves the current thumbnails and file list as they are.
		if (AppState.selectedPhotos != null) {
            SentActivity.getImageContainer(activity).removeAllViews();
            SentActivity.setSelectedFiles(activity, new ArrayList<File>());
			// Tags count down from the map size, so three photos are tagged "3", "2", "1" in
			// iteration order.
			int i = AppState.selectedPhotos.size();
			int ii = 1;
			for (Map.Entry entry : (Set<Map.Entry>) AppState.selectedPhotos.entrySet()) {
				entry.getKey();
				Object obj = entry.getValue();
				String path = obj + "";

				File tmpFile = new File(path);

                SentActivity.getSelectedFiles(activity).add(tmpFile);
				View itemView = LayoutInflater.from(activity).inflate(
						R.layout.photo_item, null);
				// The cell is 3 px smaller than thumbSize and the image is 10 px smaller; for
				// example, a thumbSize of 120 gives a 117 px cell holding a 110 px image.
				itemView.setLayoutParams(new AbsListView.LayoutParams(
						(int) ( SentActivity.getThumbSize(activity)) - 3,
						(int) ( SentActivity.getThumbSize(activity)) - 3));
				ImageView remove = (ImageView) itemView
						.findViewById(R.id.img_remove);

				ImageView img_item = (ImageView) itemView
						.findViewById(R.id.img_item);

				// The remove badge is hidden, so these thumbnails are display only, though the
				// badge is still sized as thumbSize times scale.
				remove.setVisibility(View.GONE);

				itemView.setTag(i + "");
				i--;
				Bitmap bitmap = BitmapLoader.loadBitmap(
						obj + "", 100, 100);
				if (ii == 1) {
					ii++;
				} else if (ii == 2) {
					ii++;

				} else if (ii == 3) {
					ii++;

				}
				img_item.setLayoutParams(new RelativeLayout.LayoutParams(
						(int) ( SentActivity.getThumbSize(activity)) - 10,
						(int) ( SentActivity.getThumbSize(activity)) - 10));
				remove.setLayoutParams(new RelativeLayout.LayoutParams(
                        (int) (SentActivity.getThumbSize(activity) * SentActivity.scale),
                        (int) (SentActivity.getThumbSize(activity) * SentActivity.scale)));
				img_item.setScaleType(ImageView.ScaleType.FIT_XY);
				// When BitmapLoader returns null, the image view is left empty but the item is
				// still added.
				if (bitmap != null) {
					img_item.setImageBitmap(bitmap);
				}
                SentActivity.getImageContainer(activity).addView(itemView);
				activity.extras = new HashMap<Integer, Object>();

			}
		}

	}

}
