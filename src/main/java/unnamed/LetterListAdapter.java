/*
 * Shows ChapterDetail letters as rows with sender name, formatted time, emoji-parsed message, an
 * unread marker and an avatar. Row views are inflated once and kept in a MessageViewHolder, and
 * every field is rebound on each getView so recycled rows carry nothing over. Avatars go through a
 * CachedImageLoader whose LetterAvatarCallback finds the row again by the tag set here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.cartoon.R;

import java.util.ArrayList;

public class LetterListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	private CachedImageLoader imageCache;
	ListView listView;
	
	public LetterListAdapter(Context context, ListView listView, ArrayList items) {
		this.context = context;
		this.listView = listView;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageCache = new CachedImageLoader();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		// No empty or range check; position must be valid.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View itemView;
		final MessageViewHolder holder;
		if (view == null) {
			holder = new MessageViewHolder();
			itemView = this.inflater.inflate(R.layout.letter_tab2_item, null);
			holder.avatar = ((ImageView) itemView
					.findViewById(R.id.img_letter_tab2_head));
			holder.unreadMarker = ((ImageView) itemView
					.findViewById(R.id.img_letter_point));
			holder.name = ((TextView) itemView
					.findViewById(R.id.text_letter_tab2_name));
			holder.time = ((TextView) itemView
					.findViewById(R.id.text_letter_tab2_time));
			holder.content = ((TextView) itemView
					.findViewById(R.id.text_letter_tab2_content));
			itemView.setTag(holder);
		} else {
			itemView = view;
			holder = (MessageViewHolder) itemView.getTag();
		}
		// Elements must be ChapterDetail instances.
		ChapterDetail letter = ((ChapterDetail) this.items.get(position));
		holder.name.setText(letter.getUserName());
		holder.time.setText(TimeFormatter.format(letter.getTime()));
		SpannableString content = EmojiParser.getInstance()
				.parse(this.context, letter.getMessage());
		holder.content.setText(content);
		// A reviewNum of 0 hides the marker; any other reviewNum shows it.
		if (letter.getReviewNum() == 0) {
			holder.unreadMarker.setVisibility(View.GONE);
		} else {
			holder.unreadMarker.setVisibility(View.VISIBLE);
		}
		String avatarUrl = letter.getUserIm();
		// Null or empty avatar URLs skip loading and show the launcher icon.
		if (avatarUrl != null && !avatarUrl.equals("")) {
			// The tag is set first so LetterAvatarCallback can find this ImageView; re-tagging a
			// recycled row stops a result for its old URL from landing here.
			holder.avatar.setTag(avatarUrl);
			Bitmap bitmap = imageCache.load(this.context,
					avatarUrl, new LetterAvatarCallback(this), null);
			// A null result shows ic_launcher; the callback can replace it if the tag still
			// matches when it delivers.
			if (bitmap != null) {
				holder.avatar.setImageBitmap(bitmap);
			} else {
				holder.avatar
						.setImageResource(R.drawable.ic_launcher);
			}
		} else {
			// Clearing the tag keeps a pending callback for the row's previous URL from matching
			// it.
			holder.avatar.setTag(null);
			holder.avatar.setImageResource(R.drawable.ic_launcher);
		}
		return itemView;
	}
}
