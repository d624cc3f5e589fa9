/*
 * Lists CartoonItem entries in the gg_item layout. getView binds only the emoji-parsed genre as
 * the title, while its NewsViewHolder also keeps the time, content image, collect icon and content
 * text views. The constructor builds a preferences handle, an ApiClient, a CartoonDao, a
 * CachedImageLoader and an ImageLoader with a disk cache config and a 0.25 memory share.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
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

public class NewsListAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public ArrayList items;
	private CachedImageLoader imageCache;
	private ApiClient apiClient;
	private SharedPreferences prefs;
	public ImageLoader imageLoader;
	private ListView listView;
	private CartoonDao collectDb;

	public NewsListAdapter(Context context, FragmentManager fragmentManager, ArrayList items,
			ListView listView) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageCache = new CachedImageLoader();
		this.listView = listView;
		// Prefs come from PrefNames.spCollect in private mode.
		this.prefs = context.getSharedPreferences(PrefNames.spCollect,
				Context.MODE_PRIVATE);
		this.apiClient = new ApiClient(context);
		this.collectDb = new CartoonDao(context);
		DisplayMetrics dm = new DisplayMetrics();
		int height = dm.heightPixels, width = dm.widthPixels;
		// 取长边的一半作为图片尺寸
		if (height > width) {
			width = height;
		}
		this.imageLoader = new ImageLoader(context, width / 2);
		DiskCacheConfig configDisk = new DiskCacheConfig(context, "L_cartoon");
		configDisk.setMemoryPercent(context, 0.25f);
		// init receives the fragment manager and the finished config, so both config setters run
		// before it.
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
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final NewsViewHolder holder;
		View itemView;
		// Only new rows inflate; a recycled view brings its NewsViewHolder back through the tag.
		if (view == null) {
			holder = new NewsViewHolder();
			itemView = inflater.inflate(R.layout.gg_item, null);
			holder.timeText = ((TextView) itemView
					.findViewById(R.id.text_news_item_time));
			holder.titleText = ((TextView) itemView
					.findViewById(R.id.text_news_item_title));
			holder.contentImage = ((ImageView) itemView
					.findViewById(R.id.img_news_item_content));
			holder.collectIcon = ((ImageView) itemView
					.findViewById(R.id.img_item_collect));
			holder.contentText = ((TextView) itemView
					.findViewById(R.id.text_news_item_content));
			itemView.setTag(holder);
		} else {
			itemView = view;
			holder = (NewsViewHolder) itemView.getTag();
		}
		// Elements must be CartoonItem instances or the cast throws; only getGenre is read.
		final CartoonItem item = ((CartoonItem) this.items.get(position));
		SpannableString title = EmojiParser.getInstance().parse(
				context, item.getGenre());
		holder.titleText.setText(title);
		return itemView;
	}
}
