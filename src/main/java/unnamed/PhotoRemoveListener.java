/*
 * Click handler on a thumbnail in the selected-photo strip that undoes one selection. It clears
 * the grid flag at the stored position, removes the path from imageMap and allImages, updates the
 * count text, hides the grid item's remove mark and drops the thumbnail.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.leon.cartoon.activity.Phone_photo;

class PhotoRemoveListener implements View.OnClickListener {
    final PhotoSelectListener owner;
    final String photoPath;
    final int position;
    final ImageView imageView;

    PhotoRemoveListener(PhotoSelectListener listener, final String string,
                        int n, ImageView imageView) {
        this.owner = listener;
        this.photoPath = string;
        this.position = n;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // Looked up by the path tag set on the thumbnail when it was added, and found before
        // anything is removed.
        View addedView = Phone_photo.getAddLayout(this.owner.activity).findViewWithTag(this.photoPath);
        Phone_photo.selectedIndexes[this.position] = 0;
        Phone_photo.imageMap.remove(this.photoPath);
        Phone_photo.allImages.remove(this.photoPath);
        Phone_photo.getSizeText(this.owner.activity).setText("" + Phone_photo.imageMap.size());
        this.imageView.setVisibility(View.GONE);
        Phone_photo.getAddLayout(this.owner.activity).removeView(addedView);
    }
}
