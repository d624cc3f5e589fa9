/*
 * Shows FollowerItem rows with an avatar, a name and a sign, reusing row views through a
 * CollectViewHolder. Each avatar ImageView is tagged with its URL. CachedImageLoader returns a
 * ready bitmap or null, and when a later load finishes, AccountListImageCallback finds the view in
 * listView by that tag. A row whose URL is null, or whose bitmap isn't ready, shows the default
 * head image.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.cartoon.R;

import java.util.ArrayList;

public class AccountListAdapter extends BaseAdapter {

	private CachedImageLoader imageLoader;

	private SharedPreferences prefs;

	private LayoutInflater inflater;

	private Context context;

	private ArrayList items;

	/**
	 * Package-private so AccountListImageCallback can search it for tagged avatar views.
	 */
	ListView listView;

	public AccountListAdapter(FragmentManager fragmentManager, Context context,
			ArrayList items, ListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.inflater = LayoutInflater.from(context);
		this.prefs = context.getSharedPreferences(PrefNames.spNewNum,
				Context.MODE_PRIVATE);
		imageLoader = new CachedImageLoader();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions and shift when the list changes.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectViewHolder holder;
		if (convertView == null) {
			holder = new CollectViewHolder();
			convertView = inflater.inflate(R.layout.activity_account_list_item,
					null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.img_al_item_head);
			holder.name = (TextView) convertView
					.findViewById(R.id.text_al_item_name);
			holder.message = (TextView) convertView
					.findViewById(R.id.text_al_item_msg);

			convertView.setTag(holder);
		} else {
			holder = (CollectViewHolder) convertView.getTag();
		}

		// Items must be FollowerItem values; any other type throws ClassCastException.
		final FollowerItem item = (FollowerItem) this.items.get(position);

		String headImgUrl = item.getIm();

		if (headImgUrl != null) {
			// The tag must be set before load so that a callback for this URL can find the view.
			holder.avatar.setTag(headImgUrl);

			Bitmap userHead = imageLoader.load(context, headImgUrl,
					new AccountListImageCallback(this), null);

			// Null means no bitmap yet, so the default head stands in and the background is
			// cleared.
			if (userHead == null) {
				holder.avatar.setBackgroundDrawable(null);
				holder.avatar.setImageResource(R.drawable.default_head);
			} else {
				holder.avatar.setImageBitmap(userHead);
			}
		} else {
			// Rows with a null URL show the default head, not the image of the recycled view.
			holder.avatar.setTag(null);
			holder.avatar.setImageResource(R.drawable.default_head);
		}

		// Name and sign are set on every bind so a recycled row never keeps another follower's
		// text.
		holder.name.setText(item.getName());

		holder.message.setText(item.getSign());

		return convertView;
	}

}
