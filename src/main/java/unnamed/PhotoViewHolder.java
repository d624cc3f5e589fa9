/*
 * Caches a photo cell's image view and remove icon between recycled binds.
 */
package unnamed;

import android.widget.ImageView;

class PhotoViewHolder {

	public ImageView image;
	public ImageView removeIcon;
	final PhotoGridAdapter adapter;

	PhotoViewHolder(PhotoGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
