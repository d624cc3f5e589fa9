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

/**
 * Lists letters with avatar, name, time, emoji-parsed content and an unread marker.
 */
public class LetterListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	private ImageLoader3 imageCache;
	ListView listView;
	
	public LetterListAdapter(Context context, ListView listView, ArrayList item) {
		this.context = context;
		this.listView = listView;
		this.items = item;
		this.inflater = LayoutInflater.from(context);
		this.imageCache = new ImageLoader3();
	}

	@Override
	public int getCount() {
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View itemView;
		final MessageViewHolder chapterDetail;
		// Holder views are looked up once per new row and reused through the tag.
		if (view == null) {
			chapterDetail = new MessageViewHolder();
			itemView = this.inflater.inflate(R.layout.letter_tab2_item, null);
			chapterDetail.avatar = ((ImageView) itemView
					.findViewById(R.id.img_letter_tab2_head));
			chapterDetail.image = ((ImageView) itemView
					.findViewById(R.id.img_letter_point));
			chapterDetail.name = ((TextView) itemView
					.findViewById(R.id.text_letter_tab2_name));
			chapterDetail.time = ((TextView) itemView
					.findViewById(R.id.text_letter_tab2_time));
			chapterDetail.content = ((TextView) itemView
					.findViewById(R.id.text_letter_tab2_content));
			itemView.setTag(chapterDetail);
		} else {
			itemView = view;
			chapterDetail = (MessageViewHolder) itemView.getTag();
		}
		ChapterDetail cot = ((ChapterDetail) this.items.get(position));
		chapterDetail.name.setText(cot.getUserName());
		chapterDetail.time.setText(TimeFormatter.format(cot.getTime()));
		SpannableString content = EmojiParser.getInstance()
				.parse(this.context, cot.getMessage());
		chapterDetail.content.setText(content);
		// A reviewNum of 0 hides the marker; any other reviewNum shows it.
		if (cot.getReviewNum() == 0) {
			chapterDetail.image.setVisibility(View.GONE);
		} else {
			chapterDetail.image.setVisibility(View.VISIBLE);
		}
		String avatarUrl = cot.getUserIm();
		// Null or empty avatar URLs skip loading and show the launcher icon.
		if (avatarUrl != null && !avatarUrl.equals("")) {
			// The tag lets LetterAvatarCallback find this view when the bitmap arrives.
			chapterDetail.avatar.setTag(avatarUrl);
			Bitmap bitmap = imageCache.load(this.context,
					avatarUrl, new LetterAvatarCallback(this), null);
			if (bitmap != null) {
				chapterDetail.avatar.setImageBitmap(bitmap);
			} else {
				// The launcher icon is shown until the bitmap is loaded.
				chapterDetail.avatar
						.setImageResource(R.drawable.ic_launcher);
			}
		} else {
			chapterDetail.avatar.setTag(null);
			chapterDetail.avatar.setImageResource(R.drawable.ic_launcher);
		}
		return itemView;
	}
}
