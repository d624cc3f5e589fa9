/*
 * Binds CartoonItem entries to news rows holding a formatted time, the emoji-parsed genre as
 * title, the extraX text and one content image. The image is drawn either by the ImageLoader set
 * up in the constructor or by a CachedImageLoader paired with NewsImageCallback, which finds the
 * ImageView again by its tag. Row views are inflated once from fragment_ject_item and kept in a
 * NewsViewHolder, and every field is rebound on each getView.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.annotation.SuppressLint;
import android.content.Context;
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

public class NewsFragmentAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public ImageLoader imageLoader;
	public ArrayList items;
	private CachedImageLoader imageCache;
	ListView listView;

	public NewsFragmentAdapter(Context context, FragmentManager fragmentManager,
			ArrayList items, ListView listView) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageCache = new CachedImageLoader();
		this.listView = listView;
		DisplayMetrics dm = new DisplayMetrics();
		int height = dm.heightPixels, width = dm.widthPixels;
		// 取长边的一半作为图片尺寸
		if (height > width) {
			width = height;
		}
		this.imageLoader = new ImageLoader(context, width / 2);
		DiskCacheConfig configDisk = new DiskCacheConfig(context, "L_cartoon");
		configDisk.setMemoryPercent(context, 0.25f);
		imageLoader.init(fragmentManager, configDisk);
		// The fade-in is turned off on this loader after init.
		imageLoader.setFadeEnabled(false);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return (items == null ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		// No range check; position must be valid.
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NewsViewHolder holder;
		View itemView;
		// Only new rows inflate; recycled views carry their holder as the tag.
		if (convertView == null) {
			holder = new NewsViewHolder();
			itemView = inflater.inflate(R.layout.fragment_ject_item, null);
			holder.timeText = ((TextView) itemView
					.findViewById(R.id.text_news_item_time));
			holder.titleText = ((TextView) itemView
					.findViewById(R.id.text_news_item_title));
			holder.contentImage = ((ImageView) itemView
					.findViewById(R.id.img_news_item_content));
			holder.contentText = ((TextView) itemView
					.findViewById(R.id.text_news_item_content));
			holder.extra = ((TextView) itemView
					.findViewById(R.id.text_ject));
			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (NewsViewHolder) itemView.getTag();
		}
		// Elements must be CartoonItem instances or the cast throws.
		final CartoonItem item = ((CartoonItem) this.items.get(position));
		holder.timeText.setText(TimeFormatter.format(item.getTime()));
		SpannableString title = EmojiParser.getInstance().parse(
				context, item.getGenre());

		holder.titleText.setText(title);
		holder.extra.setText(item.getExtraX());
		// The size passed to display comes from the item rather than the screen.
		int width = item.getImageWidth();
		int height = item.getImageHeight();
		String imageUrl = item.getImageUrl();
		// A non-empty URL goes through imageLoader with a loading placeholder; a null or empty one
		// falls back to the CachedImageLoader path.
		if (imageUrl != null && !imageUrl.equals("")) {
			// The loading drawable is set on the shared loader before each display call.
			this.imageLoader.setLoadingResource(R.drawable.loading);
			this.imageLoader.display(imageUrl, holder.contentImage, null, width,
					height);
		} else {
			// The tag is set to the same value given to load so NewsImageCallback can match the
			// ImageView.
			holder.contentImage.setTag(imageUrl);
			Bitmap bitmap = imageCache.load(context, imageUrl,
					new NewsImageCallback(this), null);
			if (bitmap != null) {
				holder.contentImage.setImageBitmap(bitmap);
			} else {
				// With no bitmap returned, the row shows the loading drawable.
				holder.contentImage.setImageResource(R.drawable.loading);
			}
		}

		return itemView;
	}
}
