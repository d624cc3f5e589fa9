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
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;

/**
 * Lists friends with an avatar, name, last message and an unread badge read from
 * PrefNames.spNewNum.
 */
public class FriendListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList messages;
	private SharedPreferences prefs;
	private ImageLoader3 imageCache;
	ListView listView;

	public FriendListAdapter(FragmentManager fragmentAccess, Context c, ArrayList chapters,
			ListView listView) {
		this.context = c;
		this.messages = chapters;
		this.listView = listView;
		this.inflater = LayoutInflater.from(context);
		this.prefs = context.getSharedPreferences(PrefNames.spNewNum, 0);
		this.imageCache = new ImageLoader3();
	}

	@Override
	public int getCount() {
		// Throws if the list passed in was null, unlike the other adapters.
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View itemView = view;
		final CollectViewHolder holder;
		if (itemView == null) {
			holder = new CollectViewHolder();
			itemView = this.inflater
					.inflate(R.layout.activity_friend_item, null);
			holder.cover = ((ImageView) itemView
					.findViewById(R.id.img_f_kou));
			holder.flag = ((ImageView) itemView
					.findViewById(R.id.img_f_item_head));
			holder.title = ((TextView) itemView
					.findViewById(R.id.text_f_item_name));
			holder.author = ((TextView) itemView
					.findViewById(R.id.text_f_item_msg));
			holder.count = ((TextView) itemView
					.findViewById(R.id.text_f_item_num));
			// The badge is attached to the cover view once when the row is created and reused on
			// recycling.
			holder.badge = new BadgeView(this.context,
					holder.cover);
			itemView.setTag(holder);
		} else {
			holder = (CollectViewHolder) itemView.getTag();
		}
		ChapterInfo cot = (ChapterInfo) (this.messages.get(position));
		String photoKey = cot.getChapterUrl();
		if (photoKey != null) {
			// Tagging the avatar view lets FriendAvatarCallback find it once the bitmap arrives.
			holder.flag.setTag(photoKey);
			Bitmap bitmap = imageCache
					.load(this.context, photoKey,
							new FriendAvatarCallback(this), null);
			// Until the bitmap is loaded the default head is shown.
			if (bitmap == null) {
				holder.flag.setBackgroundDrawable(null);
				holder.flag.setImageResource(R.drawable.default_head);
			} else {
				holder.flag.setImageBitmap(bitmap);
			}
		} else {
			holder.flag.setTag(null);
			holder.flag.setImageResource(R.drawable.default_head);
		}
		String chatId = cot.getChapterId();
		holder.title.setText(cot.getChapterName());
		holder.author.setText(cot.getCover());
		// Unread state is keyed per chat as "chat"+id and "isChat"+id; a missing count reads as
		// "0".
		String unreadCount = prefs.getString("chat" + chatId, "0");

		// Size and position are reset on every bind because the badge belongs to a recycled row.
		holder.badge.setWidth(12);
		holder.badge.setHeight(12);
		holder.badge.setBadgePosition(2);
		// The badge is used only when the count is not "0" and the chat flag is set.
		if (!unreadCount.equals("0")
				&& prefs.getBoolean("isChat" + chatId, false)) {
			holder.badge.show();
		} else {
			holder.badge.hide();
		}

		return itemView;
	}

}
