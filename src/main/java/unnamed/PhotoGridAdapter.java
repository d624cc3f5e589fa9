/*
 * Shows a grid of photos from a list of URL strings. Each cell is a square of the given size,
 * loaded through CachedImageLoader with PhotoImageCallback. A cell shows its remove icon when
 * Phone_photo.selectedIndexes holds 1 at that position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.Phone_photo;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {

	private List photos;
	private Context context;
	private float itemSize;
	private CachedImageLoader imageCache = new CachedImageLoader();
	GridView gridView;

	public PhotoGridAdapter(Context context, float size, List photos,
			GridView gridView) {
		this.itemSize = size;
		this.gridView = gridView;
		this.context = context;
		this.photos = photos;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder;
		if (convertView == null) {
			holder = new PhotoViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_item, null);

			holder.image = (ImageView) convertView.findViewById(R.id.img_item);
			holder.removeIcon = (ImageView) convertView
					.findViewById(R.id.img_remove);
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		// The size is truncated to int for both sides, so a size of 120.7 gives a 120 by 120 cell,
		// stretched to fit with FIT_XY.
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				(int) itemSize, (int) itemSize);
		holder.image.setLayoutParams(rllp);
		holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
		String url = (String) photos.get(position);
		// The tag is set before the load so the callback can find this cell by its URL when the
		// bitmap arrives.
		holder.image.setTag(url);
		Bitmap photoBitmap = imageCache.loadAsync(url, holder.image,
				new PhotoImageCallback(this));
		if (photoBitmap != null) {
			holder.image.setImageBitmap(photoBitmap);
		} else {
			// A recycled cell shows nothing of its previous photo until the load finishes.
			holder.image.setBackgroundDrawable(null);
			holder.image.setImageDrawable(null);
		}
		// selectedIndexes must be at least as long as the photo list, or this index throws.
		if (Phone_photo.selectedIndexes[position] == 1) {
			holder.removeIcon.setVisibility(View.VISIBLE);
		} else {
			holder.removeIcon.setVisibility(View.GONE);
		}

		// After this line, positions refers to the same array as selectedIndexes, so a write
		// through either name is seen through both.
		Phone_photo.positions = Phone_photo.selectedIndexes;
		return convertView;
	}

}
