/*
 * Grid click handler for the photo picker. In avatar mode it records the clicked path and closes
 * both picker screens. Otherwise it toggles the path: a selected path is removed from imageMap,
 * allImages, the index flags and the thumbnail strip. An unselected path is added, up to the
 * limit, along with a 100x100 thumbnail that removes the selection when clicked. These steps keep
 * Phone_photo's shared static state in step: imageMap keys, allImages entries, selectedIndexes
 * flags and the tagged thumbnails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.Phone_photo;
import com.leon.cartoon.activity.Photo;

import java.util.Map;
import java.util.Set;

public class PhotoSelectListener implements AdapterView.OnItemClickListener {
    final Phone_photo activity;

    public PhotoSelectListener(Phone_photo phone_photo) {
        activity = phone_photo;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Grid position i indexes both the data list and selectedIndexes.
        String string = (String) Phone_photo.getDataList(activity).get(i);
        // While picking an avatar the path is stored and both screens close; the selection is left as it is.
        if (AppState.pickingAvatar) {
            AppState.avatarPath = string;
            activity.finish();
            Photo.instance.finish();
            return;
        }
        final ImageView imageView = (ImageView) view.findViewById(R.id.img_remove);
        // imageMap maps each selected path to itself, so a non-null value means this path is
        // already selected.
        if (Phone_photo.imageMap.get(string) != null) {
            // Found by the path tag set when the thumbnail was added.
            View view2 = Phone_photo.getAddLayout(activity).findViewWithTag(string);
            imageView.setVisibility(View.GONE);
            Phone_photo.selectedIndexes[i] = 0;
            Phone_photo.imageMap.remove(string);
            Phone_photo.allImages.remove(string);
            Phone_photo.getSizeText(activity).setText("" + Phone_photo.imageMap.size());
            Phone_photo.getAddLayout(activity).removeView(view2);
            for (Map.Entry entry : (Set<Map.Entry>) Phone_photo.imageMap.entrySet()) {
                entry.getKey();
                entry.getValue();
            }
            return;
        } else if (Phone_photo.imageMap.size() > 3) {
            imageView.setVisibility(View.GONE);
            Toast.makeText(activity, "达到图片选择最大程度", Toast.LENGTH_SHORT).show();
            return;
        } else {
            imageView.setVisibility(View.VISIBLE);
            Phone_photo.imageMap.put(string, string);
            Phone_photo.allImages.add(string);
            Phone_photo.selectedIndexes[i] = 1;
            Phone_photo.getSizeText(activity).setText("" + Phone_photo.imageMap.size());
            for (Map.Entry entry2 : (Set<Map.Entry>) Phone_photo.imageMap.entrySet()) {
                entry2.getKey();
                entry2.getValue();
            }
            View photoItem = LayoutInflater.from(activity).inflate(R.layout.photo_item, null);
            // The item and its image are both 100x100 pixels, matching the bitmap size requested
            // below.
            photoItem.setLayoutParams(new AbsListView.LayoutParams(100, 100));
            final ImageView imgItem = (ImageView) photoItem.findViewById(R.id.img_item);
            imgItem.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));
            imgItem.setPadding(2, 2, 2, 2);
            photoItem.setTag(string);
            // A null bitmap leaves the image empty, but the thumbnail is still added.
            Bitmap cachedBitmap = BitmapLoader.loadBitmap(string, 100, 100);
            imgItem.setScaleType(ImageView.ScaleType.FIT_XY);
            if (cachedBitmap != null) {
                imgItem.setImageBitmap(cachedBitmap);
            }
            Phone_photo.getAddLayout(activity).addView(photoItem);
            // The remove listener gets this grid item's remove mark so it can hide it again.
            photoItem.setOnClickListener(new PhotoRemoveListener(this, string, i, imageView));
        }
    }
}
