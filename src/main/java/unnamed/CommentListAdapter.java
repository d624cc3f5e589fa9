/*
 * Binds CartoonDetail comments to comment_item rows, showing the name, the formatted time, the
 * text and an avatar loaded through CachedImageLoader. When an avatar arrives later,
 * CommentAvatarCallback places it by matching the URL tag. Tapping an avatar opens that
 * commenter's detail screen through CommentUserClickListener, and row views are recycled through a
 * CommentViewHolder kept in each view's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.cartoon.R;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {
	/**
	 * Each element must be a CartoonDetail, since getView casts to it; a null list shows zero
	 * rows.
	 */
	public ArrayList items;
	public Context context;
	public LayoutInflater inflater;
	private CachedImageLoader imageCache;
	// the list holding the rows: a ListView, or the detail page's LinearLayoutForListView
	View listView;

	public CommentListAdapter(Context context, ArrayList items,
			View listView) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageCache = new CachedImageLoader();
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// A view is inflated only when no recycled one is given, and the child lookups are cached
		// in the tag, which keeps findViewById off the scroll path.
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = inflater.inflate(R.layout.comment_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.text_comment_item_name);
			holder.time = (TextView) convertView
					.findViewById(R.id.text_comment_item_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.text_comment_item_content);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.img_comment_item_head);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		CartoonDetail comment = (CartoonDetail) this.items.get(position);
		holder.name.setText(comment.getUserName());
		// getTime is formatted as a time and getComment is shown as plain text.
		holder.time.setText(TimeFormatter.format(comment.getTime()));
		holder.content.setText(comment.getComment());
		String headImg = comment.getUserIm();
		// Rows without an avatar show the launcher icon, not the avatar of the recycled view.
		if (headImg != null && !headImg.equals("")) {
			holder.avatar.setTag(headImg);
			// A non-null result is shown at once; on null the launcher icon stands in, and
			// CommentAvatarCallback may set the avatar later by finding this view through its tag.
			Bitmap avatarBitmap = imageCache.load(this.context, headImg,
					new CommentAvatarCallback(this), null);
			if (avatarBitmap != null) {
				holder.avatar.setImageBitmap(avatarBitmap);
			} else {
				holder.avatar.setImageResource(R.drawable.ic_launcher);
			}
		} else {
			// Clearing the tag keeps a load still pending for the recycled view's old URL from
			// landing on this row.
			holder.avatar.setTag(null);
			holder.avatar.setImageResource(R.drawable.ic_launcher);
		}
		// A new listener is created on each bind, so a recycled view opens the user of the row it
		// now shows.
		holder.avatar.setOnClickListener(new CommentUserClickListener(this,
				comment));
		return convertView;
	}
}
