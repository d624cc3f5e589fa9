/*
 * Binds CartoonItem entries to wait-list rows that show only the time, the emoji-parsed title and
 * the content image. It is set up like the news list but has no author, counts or collect toggle.
 * Content images that have a URL go through ImageLoader; the others go through CachedImageLoader
 * and WaitImageCallback, matched by the URL tag.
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

public class WaitListAdapter extends BaseAdapter {

	/**
	 * Each element must be a CartoonItem, since getView casts to it; a null list shows no rows.
	 */
	public ArrayList items;
	public Context context;
	public LayoutInflater inflater;
	public ImageLoader imageLoader;
	private CachedImageLoader imageCache;
	ListView listView;

	public WaitListAdapter(Context context, FragmentManager fragmentManager,
			ArrayList items, ListView listView) { // 新闻item的显示
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageCache = new CachedImageLoader();
		this.listView = listView;

		DisplayMetrics metrics = new DisplayMetrics();// 获取图像大小
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		int max = height <= width ? width : height;
		// imageSize, half the larger of heightPixels and widthPixels from metrics, is the size
		// handed to ImageLoader.
		int imageSize = max / 2;

		imageLoader = new ImageLoader(context, imageSize);// 这里的容量
		DiskCacheConfig diskCacheConfig = new DiskCacheConfig(context, "L_cartoon");
		diskCacheConfig.setMemoryPercent(context, 0.25f);
		// Same cache name and quarter memory share as the news list; the fade-in is turned off
		// right after init.
		imageLoader.init(fragmentManager, diskCacheConfig);
		imageLoader.setFadeEnabled(false);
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
		NewsViewHolder holder;
		if (convertView == null) { // 数据的加载
			// NewsViewHolder is reused here. fragment_wait_item fills only the time, title,
			// content image and content text, so the holder's other fields stay null in this
			// adapter.
			holder = new NewsViewHolder();
			convertView = inflater.inflate(R.layout.fragment_wait_item, null);

			holder.timeText = (TextView) convertView
					.findViewById(R.id.text_news_item_time);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.text_news_item_title);
			holder.contentImage = (ImageView) convertView
					.findViewById(R.id.img_news_item_content);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.text_news_item_content);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		CartoonItem news = (CartoonItem) items.get(position);
		holder.timeText.setText(TimeFormatter.format(news.getTime()));
		// EmojiParser turns the genre text into a span before it is set as the title.
		SpannableString span = EmojiParser.getInstance().parse(context, news.getGenre());
		holder.titleText.setText(span);

		int imageWidth = news.getImageWidth();
		int imageHeight = news.getImageHeight();
		String picUrl = news.getImageUrl();
		// A null or empty URL still calls CachedImageLoader with that value and shows the loading
		// drawable when nothing comes back.
		if (picUrl != null && !picUrl.equals("")) {

			// The loading drawable is set before display so that it applies to this call; the
			// width and height come from the item.
			imageLoader.setLoadingResource(R.drawable.loading);
			imageLoader.display(picUrl, holder.contentImage, null, imageWidth,
					imageHeight);
		} else {
			holder.contentImage.setTag(picUrl);
			Bitmap contentBitmap = imageCache.load(context, picUrl,
					new WaitImageCallback(this), null);
			// A non-null result is shown at once; otherwise the loading drawable stays until
			// WaitImageCallback finds this view by its tag.
			if (contentBitmap != null) {
				holder.contentImage.setImageBitmap(contentBitmap);
			} else {
				holder.contentImage.setImageResource(R.drawable.loading);
			}
		}
		return convertView;
	}
}
