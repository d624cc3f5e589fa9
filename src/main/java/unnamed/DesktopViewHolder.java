/*
 * Caches the views of a side-menu row. Group rows set only groupName, while child rows set the
 * icon, the name, the new marker and the badge.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;

class DesktopViewHolder {

	final DesktopListAdapter adapter;

	DesktopViewHolder(DesktopListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView groupName;
	ImageView childIcon;
	TextView childName;
	ImageView newIcon;
	BadgeView badge;
}
