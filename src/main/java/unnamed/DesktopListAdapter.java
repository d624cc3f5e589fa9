/*
 * Feeds the side menu's expandable list. Group rows come from maps with a "name" entry, and child
 * rows from a list of lists of maps with "name" and "icon" entries. Each child row gets a
 * highlighted icon or its map icon, depending on the static selection state in LeftMenuController,
 * plus a chat badge driven by the "isChat" preference and a "new" marker from the flags given to
 * the constructor. Group and child rows share DesktopViewHolder, and each kind fills only its own
 * fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.cartoon.R;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.List;
import java.util.Map;

public class DesktopListAdapter extends BaseExpandableListAdapter {

	private Context context = null; // 上下文

	private List groups = null; // 分组列表

	private List children = null; // 子选项列表

	private LayoutInflater inflater = null; // 布局装载器对象

	/**
	 * hasNewComment and newMessageCount are set only in the constructor, so showing new values
	 * needs a new adapter.
	 */
	private boolean hasNewComment = false;

	private int newMessageCount = 0;

	/**
	 * "isChat" is read on every child bind, so a change to it shows up the next time the list
	 * redraws.
	 */
	private SharedPreferences preferences;

	public DesktopListAdapter(Context context, List groups, List children, boolean hasNewComment, int newMessageCount) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.inflater = LayoutInflater.from(this.context);
		this.hasNewComment = hasNewComment;
		this.newMessageCount = newMessageCount;
		preferences = context.getSharedPreferences(PrefNames.spNewNum, Context.MODE_PRIVATE);
	}

	/**
	 * Maps a (group, child) pair to its highlighted drawable, for example (1, 2) to
	 * left_letter_up; any pair not listed, such as (2, 1), returns 0.
	 */
	int getChildIcon(int groupPosition, int childPosition) {
		int resId = 0;
		switch (groupPosition) {
		case 0:
			// 首页分组
			if (childPosition == 0) {
				resId = R.drawable.left_home_up;
			} else if (childPosition == 1) {
				resId = R.drawable.left_fc_up;
			} else if (childPosition == 2) {
				resId = R.drawable.left_account_up;
			}
			break;
		case 1:
			// 我分组
			if (childPosition == 0) {
				// 收藏
				resId = R.drawable.left_collect_up;
			} else if (childPosition == 1) {
				// 我的帖子
				resId = R.drawable.left_post_up;
			} else if (childPosition == 2) {
				// 我的私信
				resId = R.drawable.left_letter_up;
			}
			break;
		case 2:
			// 设置分组
			if (childPosition == 0) {
				// 设置
				resId = R.drawable.left_set_up;
			}
			break;
		default:
			break;
		}
		return resId;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) this.children.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		DesktopViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.desktop_list_child, null);
			holder = new DesktopViewHolder(this);

			holder.childIcon = ((ImageView) convertView.findViewById(R.id.desktop_list_child_icon));
			holder.childName = ((TextView) convertView.findViewById(R.id.desktop_list_child_name));
			holder.newIcon = ((ImageView) convertView.findViewById(R.id.desktop_list_child_new));
			// The badge is attached to the name text once, when the row is created; later binds
			// only show or hide it.
			holder.badge = new BadgeView(context, holder.childName);
			convertView.setTag(holder);
		} else {
			holder = (DesktopViewHolder) convertView.getTag();
		}
		holder.childName.setText(((Map) ((List) this.children.get(groupPosition)).get(childPosition)).get("name").toString());
		boolean isChat = preferences.getBoolean("isChat", false);
		// Only the second child of the first group gets the badge, and only while the collect
		// entry is not selected and "isChat" is true. Every other row hides it because views are
		// recycled.
		if (!LeftMenuController.isCollectSelected && groupPosition == 0 && childPosition == 1 && isChat) {
			holder.badge.setWidth(10);
			holder.badge.setHeight(10);
			holder.badge.setBadgePosition(5);
			holder.badge.show();
		} else {
			holder.badge.hide();
		}

		// A child shows its highlighted icon when its position equals selectedPosition and its
		// group's flag is set. For example, selectedPosition 2 with isMyContentSelected true and
		// isSettingsSelected false highlights (1, 2). A set settings flag stops the first two
		// groups from highlighting.
		if (childPosition == LeftMenuController.selectedPosition && groupPosition == 0 && LeftMenuController.isHomeSelected // 替换图标
				&& !LeftMenuController.isSettingsSelected) {
			holder.childIcon.setImageDrawable(this.context.getResources().getDrawable(getChildIcon(groupPosition, childPosition)));
		} else if (childPosition == LeftMenuController.selectedPosition && groupPosition == 1 && LeftMenuController.isMyContentSelected && !LeftMenuController.isSettingsSelected) {
			holder.childIcon.setImageDrawable(this.context.getResources().getDrawable(getChildIcon(groupPosition, childPosition)));
		} else if (childPosition == LeftMenuController.selectedPosition && groupPosition == 2 && LeftMenuController.isSettingsSelected) {
			holder.childIcon.setImageDrawable(this.context.getResources().getDrawable(getChildIcon(groupPosition, childPosition)));
		} else {
			// The fallback icon is the child map's "icon" entry, parsed from its string form into
			// a resource id, so that entry must hold an integer.
			holder.childIcon.setImageDrawable(this.context.getResources().getDrawable(Integer.parseInt(((Map) ((List) this.children.get(groupPosition)).get(childPosition)).get("icon").toString())));
		}
		// The marker is reset first so a recycled row does not keep it. Then (1, 1) shows it when
		// hasNewComment is true, and (1, 0) shows it when newMessageCount is positive.
		holder.newIcon.setVisibility(View.GONE);
		if ((this.hasNewComment) && (groupPosition == 1) && (childPosition == 1)) {
			holder.newIcon.setVisibility(View.VISIBLE);
		}
		if ((newMessageCount > 0) && (groupPosition == 1) && (childPosition == 0)) {
			holder.newIcon.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) this.children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		DesktopViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.desktop_list_group, null);
			holder = new DesktopViewHolder(this);

			holder.groupName = ((TextView) convertView.findViewById(R.id.desktop_list_group_name));
			convertView.setTag(holder);
		} else {
			holder = (DesktopViewHolder) convertView.getTag();
		}
		holder.groupName.setText(((Map) this.groups.get(groupPosition)).get("name").toString());
		// The divider is hidden above the first group and shown for the rest; both branches are
		// needed because group views are recycled.
		if (groupPosition == 0) {
			convertView.findViewById(R.id.desktop_list_group_line).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.desktop_list_group_line).setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
