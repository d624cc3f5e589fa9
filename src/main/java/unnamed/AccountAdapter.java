/*
 * Binds a list of CartoonItem entries to rows that show the item's genre as a title, a formatted
 * time, a cover image and a collect icon. The constructor sets up an API client, a CartoonDao, the
 * collect SharedPreferences and an ImageLoader sized from the display. getView reuses row views
 * through a CartoonViewHolder and attaches an AccountCollectClickListener to each row's bottom
 * bar. The collect icon follows a boolean pref keyed "collect" plus the cartoon id, which the
 * listener's threads later write.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.cartoon.R;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {

	private ListView listView;
	private CachedImageLoader imageCache;

	/**
	 * Package-private so the collect click listener and its threads can reach the DAO, the client
	 * and the prefs.
	 */
	CartoonDao collectDb;
	ApiClient apiClient;
	public ImageLoader imageLoader;

	SharedPreferences prefs;

	public LayoutInflater inflater;

	public Context context;
	Activity activity;

	public ArrayList items;

	public AccountAdapter(FragmentManager fragmentManager, Context context, Activity activity,
			ArrayList items, ListView listView) {
		this.context = context;
		this.activity = activity;
		this.items = items;
		this.apiClient = new ApiClient(context);
		this.inflater = LayoutInflater.from(context);
		this.imageCache = new CachedImageLoader();
		this.listView = listView;
		this.collectDb = new CartoonDao(context);
		prefs = context.getSharedPreferences(PrefNames.spCollect,
				Context.MODE_PRIVATE);

		// The display's size, from which the loader gets half of the larger side.
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		// Example: 1920 high by 1080 wide gives 960, and 800 high by 1280 wide gives 640.
		if (height > width) {
			height = height / 2;
		} else {
			height = width / 2;
		}

		imageLoader = new ImageLoader(context, height);

		DiskCacheConfig config = new DiskCacheConfig(context, "L_cartoon");

		// Gives the memory cache a quarter, 0.25, of the memory class.
		config.setMemoryPercent(context, 0.25f);

		// The memory share is set on the config before init receives it.
		this.imageLoader.init(fragmentManager, config);

		// Images are shown without the fade-in.
		this.imageLoader.setFadeEnabled(false);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions, so they change whenever items are added or removed.
		return position;
	}

	public View getView(int position, View itemView, ViewGroup parent) {

		CartoonViewHolder holder;
		if (itemView == null) {
			holder = new CartoonViewHolder();
			// Inflating with a null parent drops the root layout parameters from the XML; the
			// holder is stored as the tag so recycled rows skip the lookups.
			itemView = inflater.inflate(R.layout.activity_account_item, null);
			holder.title = (TextView) itemView
					.findViewById(R.id.a_account_item_text);
			holder.time = (TextView) itemView
					.findViewById(R.id.a_account_item_text_time);
			holder.cover = (ImageView) itemView
					.findViewById(R.id.a_account_item_img);
			holder.collectIcon = (ImageView) itemView
					.findViewById(R.id.a_account_img_collect);
			holder.bottomBar = (RelativeLayout) itemView
					.findViewById(R.id.a_account_relat_bottom);
			itemView.setTag(holder);
		} else {
			holder = (CartoonViewHolder) itemView.getTag();
		}

		// Every element must be a CartoonItem, or this cast throws.
		CartoonItem item = (CartoonItem) this.items.get(position);

		holder.title.setText(item.getGenre());

		holder.time.setText(TimeFormatter.format(item.getTime()));

		int width = item.getImageWidth();

		int height = item.getImageHeight();

		String url = item.getImageUrl();

		// The placeholder resource is set on the shared loader before each row's display call.
		imageLoader.setLoadingResource(R.drawable.loading);

		imageLoader.display(url, holder.cover, null, width, height);

		String cartoonId = item.getCartoonId();

		// A missing key reads as false, so a cartoon that was never toggled shows the uncollected
		// icon.
		if (prefs.getBoolean("collect" + cartoonId, false)) {
			holder.collectIcon.setBackgroundResource(R.drawable.account_collect_up);
		} else {
			holder.collectIcon.setBackgroundResource(R.drawable.account_collect);
		}

		// A new listener on each bind ties the bar to this position's item, not to the item that a
		// recycled row showed before.
		holder.bottomBar.setOnClickListener(new AccountCollectClickListener(this,
				cartoonId, holder, item));

		return itemView;
	}
}
