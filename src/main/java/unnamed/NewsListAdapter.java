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

/**
 * Lists news items; each row shows only the parsed title from the item's genre.
 */
public class NewsListAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public ArrayList messages;
	private CachedImageLoader imageCache;
	private ApiClient apiClient;
	private SharedPreferences prefs;
	public ImageLoader imageLoader;
	private ListView listView;
	private CartoonDao collectDb;

	public NewsListAdapter(Context c, FragmentManager fragmentAccess, ArrayList chapters,
			ListView listView) {
		this.context = c;
		this.messages = chapters;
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
		// The loader is created with half of the longer side, e.g. 1280x720 gives 640.
		this.imageLoader = new ImageLoader(c, width / 2);
		DiskCacheConfig configDisk = new DiskCacheConfig(c, "L_cartoon");
		configDisk.setMemoryPercent(c, 0.25f);
		imageLoader.init(fragmentAccess, configDisk);
		// The fade-in is turned off on this loader after init.
		imageLoader.setFadeEnabled(false);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return (messages == null ? 0 : messages.size());
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final NewsViewHolder messageView;
		View itemView;
		// Holder views are looked up once per new row and reused through the tag.
		if (view == null) {
			messageView = new NewsViewHolder();
			itemView = inflater.inflate(R.layout.gg_item, null);
			messageView.time = ((TextView) itemView
					.findViewById(R.id.text_news_item_time));
			messageView.title = ((TextView) itemView
					.findViewById(R.id.text_news_item_title));
			messageView.image = ((ImageView) itemView
					.findViewById(R.id.img_news_item_content));
			messageView.collect = ((ImageView) itemView
					.findViewById(R.id.img_item_collect));
			messageView.content = ((TextView) itemView
					.findViewById(R.id.text_news_item_content));
			itemView.setTag(messageView);
		} else {
			itemView = view;
			messageView = (NewsViewHolder) itemView.getTag();
		}
		// Items must be CartoonItem, or the cast throws.
		final CartoonItem message = ((CartoonItem) this.messages.get(position));
		// The title is passed through EmojiParser so emoji codes render as images.
		SpannableString title = EmojiParser.getInstance().parse(
				context, message.getGenre());
		messageView.title.setText(title);
		return itemView;
	}
}
