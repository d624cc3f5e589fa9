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

public class ChatMessageAdapter extends BaseAdapter {

	private ArrayList messages;
	private LayoutInflater inflater;
	Context context;
	private String userId;
	private SharedPreferences prefs;

	private int viewTypeFrom = 0;
	private int viewTypeTo = 1;
	ListView listView;
	public ImageLoader imageLoader;
	private ImageLoader3 imageCache;

	/**
	 * Builds an adapter for a two-sided chat list whose items are CartoonSummary records; the
	 * current user id is read once here, so later changes to "uid" are not picked up.
	 */
	public ChatMessageAdapter(FragmentManager fragmentAccess, Context context,
			ArrayList messages, ListView listView) {
		this.messages = messages;
		this.listView = listView;
		this.context = context;
		// The "uid" stored under PrefNames.spKey decides which side each row is drawn on in
		// getItemViewType.
		this.prefs = context.getSharedPreferences(PrefNames.spKey, 0);
		this.userId = prefs.getString("uid", null);
		this.inflater = LayoutInflater.from(context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int height = dm.heightPixels, width = dm.widthPixels;
		// 取长边的一半作为图片尺寸
		if (height > width) {
			width = height;
		}
		// The loader is created with half of the longer side, e.g. 1280x720 gives 640.
		this.imageLoader = new ImageLoader(context, width / 2);
		DiskCacheConfig configDisk = new DiskCacheConfig(context, "L_cartoon");
		configDisk.setMemoryPercent(context, 0.25f);
		imageLoader.init(fragmentAccess, configDisk);
		// The fade-in is turned off on this loader after init.
		imageLoader.setFadeEnabled(false);
		// Avatars go through a separate ImageLoader3, while message pictures use imageLoader.
		this.imageCache = new ImageLoader3();
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values returned by getItemViewType (0 and 1); otherwise ListView may
		// recycle a row of the wrong layout.
		return 2;
	}

	@Override
	public int getCount() {
		return (messages == null ? 0 : messages.size());
	}

	@Override
	public Object getItem(int position) {
		// An empty list returns null instead of throwing, but any other out-of-range position
		// still throws.
		return ((this.messages.size() == 0) ? null : this.messages
				.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Rows whose name differs from the stored user id use the "from" layout; matching rows use
		// the "to" layout.
		CartoonSummary message = (CartoonSummary) this.messages
				.get(position);
		if ((!message.getName().equals(this.userId))
				&& (message.getName() != this.userId)) {
			return this.viewTypeFrom;
		} else {
			return this.viewTypeTo;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CartoonSummary message = (CartoonSummary) this.messages
				.get(position);
		final ChapterViewHolder holder;
		// Only new rows pick a layout; recycled rows rely on ListView passing a view of the same
		// type.
		if (view == null) {
			holder = new ChapterViewHolder();
			if (this.getItemViewType(position) == this.viewTypeTo) {
				view = inflater.inflate(R.layout.chat_to_item, null);
			} else {
				view = inflater.inflate(R.layout.chat_from_item,
						null);
			}
			holder.count = ((TextView) view
					.findViewById(R.id.tv_content));
			holder.name = ((TextView) view
					.findViewById(R.id.tv_time));
			holder.cover = ((ImageView) view
					.findViewById(R.id.iv_user_image));
			holder.arrow = ((ImageView) view
					.findViewById(R.id.iv_content));
			holder.date = ((TextView) view
					.findViewById(R.id.tv_name));
			view.setTag(holder);
		} else {
			holder = (ChapterViewHolder) view.getTag();
		}

		// Id "0" marks a text message and id "1" a picture message; any other id leaves the
		// recycled row's old content in place.
		if (message.getId().equals("0")) {
			SpannableString content = EmojiParser.getInstance()
					.parse(this.context, message.getDescription());
			holder.count.setText(content);
			holder.name.setText(TimeFormatter.format(message
					.getGenre()));
			holder.date.setText(message.getCover());
			holder.arrow.setVisibility(8);
			holder.count.setVisibility(0);
			String photoKey = message.getAuthor();
			if (photoKey != null) {
				// The tag lets the async callback find this ImageView later, and a recycled row
				// gets the new key so a late bitmap for the old key finds no view.
				holder.cover.setTag(photoKey);
				Bitmap bitmap = this.imageCache
						.load(this.context, photoKey,
								new ChatAvatarCallback(this), null);
				// A null result means the bitmap is not ready yet, so a default head is shown
				// until the callback sets it.
				if (bitmap == null) {
					holder.cover.setBackgroundDrawable(null);
					holder.cover
							.setImageResource(R.drawable.default_head);
				} else {
					holder.cover.setImageBitmap(bitmap);
				}
			}
		} else if (message.getId().equals("1")) {
			String avatarUrl = message.getAuthor();
			// A picture message reads its image and time from the first chapter, so getChapters()
			// must hold at least one CartoonItem.
			String imageUrl = ((CartoonItem) message.getChapters().get(
					0)).getImageUrl();
			holder.arrow.setVisibility(0);
			holder.count.setVisibility(8);
			holder.name.setText(((CartoonItem) message.getChapters().get(0)).getTime());
			holder.date.setText(message.getCover());
			imageLoader.setLoadingResource(R.drawable.loading);
			imageLoader.display(imageUrl, holder.arrow);
			if (avatarUrl != null) {
				holder.cover.setTag(avatarUrl);
				Bitmap bitmap = this.imageCache.load(this.context,
						avatarUrl, new ChatContentCallback(this), null);
				if (bitmap == null) {
					holder.cover.setBackgroundDrawable(null);
					holder.cover
							.setImageResource(R.drawable.default_head);
				} else {
					holder.cover.setImageBitmap(bitmap);
				}
			}
		}
		// The listener is reset on every bind so a recycled row opens the current message's user.
		holder.cover
				.setOnClickListener(new UserDetailClickListener(this,
						message));
		return view;
	}
}
