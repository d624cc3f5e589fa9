/*
 * Binds SearchResult chat records to two row layouts, drawing text through EmojiParser and
 * TimeFormatter and avatars through a CachedImageLoader. getItemViewType picks the layout from
 * reviewNum, and getView inflates it only when no recycled view is given, caching child views in a
 * ChapterViewHolder. Rows with reviewNum 0 take the name and avatar key from shared preferences;
 * rows with reviewNum 1 take them from the message. Each avatar load gets an OwnAvatarCallback or
 * PeerAvatarCallback, which finds the row again by the tag set here.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.cartoon.R;

import java.util.ArrayList;

public class ChatHistoryAdapter extends BaseAdapter {

	private ArrayList messages;
	private LayoutInflater inflater;
	private Context context;
	private String userId;
	private SharedPreferences prefs;

	private int viewTypeFrom = 0;
	private int viewTypeTo = 1;
	ListView listView;
	public ImageLoader imageLoader;
	private CachedImageLoader imageCache;

	public ChatHistoryAdapter(FragmentManager fragmentManager, Context context,
			ArrayList messages, ListView listView) {
		this.messages = messages;
		this.listView = listView;
		this.context = context;
		// The same preferences later supply the "name" and "im" values drawn on rows with
		// reviewNum 0.
		this.prefs = context.getSharedPreferences(PrefNames.spKey, Context.MODE_PRIVATE);
		this.userId = prefs.getString("uid", null);
		this.inflater = LayoutInflater.from(context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int height = dm.heightPixels, width = dm.widthPixels;
		// 取长边的一半作为图片尺寸
		if (height > width) {
			width = height;
		}
		// For a 1080 by 1920 screen the long side 1920 is kept, so the loader is built with 960.
		this.imageLoader = new ImageLoader(context, width / 2);
		// The config names the cache directory and takes a 0.25 memory share before init passes
		// it, with the fragment manager, to the loader.
		DiskCacheConfig configDisk = new DiskCacheConfig(context, "L_cartoon");
		configDisk.setMemoryPercent(context, 0.25f);
		imageLoader.init(fragmentManager, configDisk);
		// The fade-in is turned off on this loader after init.
		imageLoader.setFadeEnabled(false);
		this.imageCache = new CachedImageLoader();
	}

	@Override
	public int getViewTypeCount() {
		// Matches the two values getItemViewType returns, 0 and 1, so the ListView only recycles a
		// row into a position of the same type.
		return 2;
	}

	@Override
	public int getCount() {
		return (messages == null ? 0 : messages.size());
	}

	@Override
	public Object getItem(int position) {
		// An empty list returns null instead of calling get; otherwise position must be in range.
		return ((this.messages.size() == 0) ? null : this.messages
				.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		SearchResult message = (SearchResult) this.messages
				.get(position);
		// Any non-zero reviewNum uses the "from" layout; only 0 uses the "to" layout.
		if ((message.getReviewNum() != 0)) {
			return this.viewTypeFrom;
		} else {
			return this.viewTypeTo;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		SearchResult message = (SearchResult) this.messages
				.get(position);
		final ChapterViewHolder holder;
		// Only new rows inflate; a recycled view already has this type's layout and its holder in
		// the tag.
		if (view == null) {
			holder = new ChapterViewHolder();
			if (this.getItemViewType(position) == this.viewTypeTo) {
				view = inflater.inflate(R.layout.chat_to_item, null);
			} else {
				view = inflater.inflate(R.layout.chat_from_item,
						null);
			}
			holder.content = ((TextView) view
					.findViewById(R.id.tv_content));
			holder.time = ((TextView) view
					.findViewById(R.id.tv_time));
			holder.avatar = ((ImageView) view
					.findViewById(R.id.iv_user_image));
			holder.picture = ((ImageView) view
					.findViewById(R.id.iv_content));
			holder.name = ((TextView) view
					.findViewById(R.id.tv_name));
			view.setTag(holder);
		} else {
			holder = (ChapterViewHolder) view.getTag();
		}

		if (message.getReviewNum() == 0) {
			SpannableString content = EmojiParser.getInstance()
					.parse(this.context, message.getMessage());
			holder.content.setText(content);
			holder.time.setText(TimeFormatter.format(message
					.getTime()));
			holder.name.setText(prefs.getString("name", ""));
			holder.picture.setVisibility(View.GONE);
			holder.content.setVisibility(View.VISIBLE);
			String photoKey = prefs.getString("im", "");

			if (photoKey != null) {
				// Tagging before loading lets the callback find this ImageView with
				// findViewWithTag; a re-tagged recycled row no longer matches results for its old
				// key.
				holder.avatar.setTag(photoKey);
				Bitmap bitmap = this.imageCache
						.load(this.context, photoKey,
								new OwnAvatarCallback(this), null);
				// A null result shows default_head with the background cleared; the callback
				// replaces it only if it delivers a bitmap while the tag still matches.
				if (bitmap == null) {
					holder.avatar.setBackgroundDrawable(null);
					holder.avatar
							.setImageResource(R.drawable.default_head);
				} else {
					holder.avatar.setImageBitmap(bitmap);
				}
			}
		} else if (message.getReviewNum() == 1) {
			SpannableString content = EmojiParser.getInstance()
					.parse(this.context, message.getMessage());
			holder.content.setText(content);
			holder.time.setText(TimeFormatter.format(message
					.getTime()));
			holder.name.setText(message.getUserName());
			holder.picture.setVisibility(View.GONE);
			holder.content.setVisibility(View.VISIBLE);
			String avatarUrl = message.getUserIm();
			
			if (avatarUrl != null) {
				holder.avatar.setTag(avatarUrl);
				Bitmap bitmap = this.imageCache
						.load(this.context, avatarUrl,
								new PeerAvatarCallback(this), null);
				if (bitmap == null) {
					holder.avatar.setBackgroundDrawable(null);
					holder.avatar
							.setImageResource(R.drawable.default_head);
				} else {
					holder.avatar.setImageBitmap(bitmap);
				}
			}
		}
		return view;
	}
}
