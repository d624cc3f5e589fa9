/*
 * Binds CartoonItem entries to news rows: author name and avatar, time, emoji-parsed title,
 * comment and like counts, the content image and a collect toggle. Collect state lives in the
 * spCollect preferences under "collect" plus the cartoon id. handleCollect flips the icon and
 * starts CollectThread3 or UncollectThread3, which call the API and update that preference and the
 * collect database; an uncollect also posts the row position to refreshHandler. Avatars go through
 * CachedImageLoader with a URL-tag callback, and content images through ImageLoader.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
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

public class PostListAdapter extends BaseAdapter {

	public ArrayList items;
	public Context context;
	public LayoutInflater inflater;
	public ImageLoader imageLoader;
	private CachedImageLoader imageCache;
	ListView listView;
	/**
	 * Shared with the collect threads, which write the "collect"+id flags that getView and
	 * handleCollect read.
	 */
	SharedPreferences preferences;
	ApiClient apiClient;
	CartoonDao collectDb;

	/**
	 * The handler is created along with the adapter, so it is tied to the Looper of the thread
	 * that builds the adapter, and handleMessage runs there.
	 */
	Handler refreshHandler = new NewsUpdateHandler(this);

	public PostListAdapter(Context context, FragmentManager fragmentManager,
			ArrayList items, ListView listView) { // 新闻item的显示
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageCache = new CachedImageLoader();
		this.listView = listView;
		preferences = context.getSharedPreferences(PrefNames.spCollect,
				Context.MODE_PRIVATE);
		apiClient = new ApiClient(context);
		collectDb = new CartoonDao(context);

		DisplayMetrics metrics = new DisplayMetrics();// 获取图像大小
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		// imageSize is half the larger of heightPixels and widthPixels as read from metrics.
		int max = height <= width ? width : height;
		int imageSize = max / 2;

		imageLoader = new ImageLoader(context, imageSize);// 这里的容量
		// The disk cache is named "L_cartoon" and given a quarter of memory through
		// setMemoryPercent before init runs.
		DiskCacheConfig diskCacheConfig = new DiskCacheConfig(context, "L_cartoon");
		diskCacheConfig.setMemoryPercent(context, 0.25f);
		imageLoader.init(fragmentManager, diskCacheConfig);
		// The fade-in is turned off right after init.
		imageLoader.setFadeEnabled(false);
	}

	/**
	 * Requires both a network and a login; without them it only shows a toast. The icon changes at
	 * once on the calling thread, but the API call, preference and database change later in the
	 * background thread, so the stored flag keeps the old state until that thread commits.
	 */
	void handleCollect(ImageView collectIcon, CartoonItem news, String id,
			int position) {
		if (NetworkUtil.isNetworkAvailable(context)) {
			if (LoginState.isLoggedIn(context)) {// 判断当前的登录状态
				// For example, a stored true for id "7" switches the icon to item_collect and
				// starts an uncollect for "7" at this row's position.
				boolean isCollect = preferences.getBoolean(
						"collect" + id, false);
				if (!isCollect) {
					collectIcon
							.setBackgroundResource(R.drawable.item_collect_up);
					CollectThread3 collectThread = new CollectThread3(this, id,
							news);
					collectThread.start();
				} else {
					collectIcon
							.setBackgroundResource(R.drawable.item_collect);
					UncollectThread3 uncollectThread = new UncollectThread3(
							this, id, position);
					uncollectThread.start();
				}
			} else {
				ToastUtil.show(context, "请先登陆");
			}
		} else {
			ToastUtil.show(context, "没有网络");
		}
	}

	@Override
	public int getCount() {
		// A null item list shows zero rows.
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
		// Views are inflated only when nothing is recycled; the holder kept in the tag caches
		// every child lookup.
		if (convertView == null) { // 数据的加载
			holder = new NewsViewHolder();
			convertView = inflater.inflate(R.layout.fragment_news_item1, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.text_news_item_name);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.text_news_item_time);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.text_news_item_title);

			holder.headImage = (ImageView) convertView
					.findViewById(R.id.img_news_item_head);
			holder.contentImage = (ImageView) convertView
					.findViewById(R.id.img_news_item_content);
			holder.collectIcon = (ImageView) convertView
					.findViewById(R.id.img_item_collect);
			holder.commentText = (TextView) convertView
					.findViewById(R.id.text_news_item_comment);
			holder.collectText = (TextView) convertView
					.findViewById(R.id.text_news_item_collect);
			holder.zanText = (TextView) convertView
					.findViewById(R.id.text_news_item_zan);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.text_news_item_content);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}
		// Items must be CartoonItem, since this cast runs for every bound row.
		CartoonItem news = (CartoonItem) items.get(position);
		holder.commentText.setText("评论:" + news.getCommentCount()); // 显示评论数量
		holder.zanText.setText("点赞:" + news.getRank());// 显示点赞数量
		String headImg = news.getHeadImg();
		// uploaded items show the uploader's name and avatar
		if (news.getExtraY() != null && news.getExtraY().equals("1")) {
			holder.nameText.setText(news.getUploaderName());
			headImg = news.getUploaderImage();
		} else {
			holder.nameText.setText(news.getName());
		}
		holder.timeText.setText(TimeFormatter.format(news.getTime()));
		SpannableString span = EmojiParser.getInstance().parse(context, news.getGenre());
		holder.titleText.setText(span);
		// The collect icon is chosen from the stored flag on each bind, so a recycled row never
		// keeps another item's state.
		boolean isCollect = preferences.getBoolean(
				"collect" + news.getCartoonId(), false);
		if (isCollect) {
			holder.collectIcon.setBackgroundResource(R.drawable.item_collect_up);
		} else {
			holder.collectIcon.setBackgroundResource(R.drawable.item_collect);
		}

		int imageWidth = news.getImageWidth();
		int imageHeight = news.getImageHeight();
		// The tag must be set before loading so the async callback can find this ImageView by URL;
		// a row whose item has no head image shows the launcher icon.
		if (headImg != null && !headImg.equals("")) {
			holder.headImage.setTag(headImg);
			Bitmap headBitmap = imageCache.load(context, headImg,
					new NewsHeadImageCallback(this), null);
			if (headBitmap != null) {
				holder.headImage.setImageBitmap(headBitmap);
			} else {
				holder.headImage.setImageResource(R.drawable.ic_launcher);
			}
		} else {
			holder.headImage.setTag(null);
			holder.headImage.setImageResource(R.drawable.ic_launcher);
		}
		String picUrl = news.getImageUrl();
		// Content images that have a URL go through ImageLoader at the item's own width and
		// height, with the loading drawable shown until the image is ready.
		if (picUrl != null && !picUrl.equals("")) {

			imageLoader.setLoadingResource(R.drawable.loading);
			imageLoader.display(picUrl, holder.contentImage, null, imageWidth,
					imageHeight);
		} else {
			holder.contentImage.setTag(picUrl);
			Bitmap contentBitmap = imageCache.load(context, picUrl,
					new NewsContentImageCallback(this), null);
			if (contentBitmap != null) {
				holder.contentImage.setImageBitmap(contentBitmap);
			} else {
				holder.contentImage.setImageResource(R.drawable.loading);
			}
		}
		// Listeners are replaced on each bind. The collect listener carries this position, which
		// an uncollect later sends to refreshHandler.
		holder.headImage.setOnClickListener(new NewsHeadClickListener(this));
		holder.collectIcon.setOnClickListener(new CollectClickListener(this, holder, news, position));
		return convertView;
	}
}
