/*
 * Inflates the left_menu layout and fills a list that stays fully expanded: three headers with
 * three, three and one entries, each entry a map of name and icon id as text. A child tap goes
 * through select, which sets the shared static flags, redraws the list and hands the entry's
 * number to the listener. Tapping the name opens the profile editor when signed in and the sign-in
 * dialog otherwise. The constructor and each matching broadcast call refresh to show the current
 * name.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.UpdateAccountActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The left sliding menu: the user's name on top and three groups of entries, numbered 1 to 7
 * for the listener. The static flags tell DesktopListAdapter which entry to highlight.
 */
public class LeftMenuController {

    /**
     * Static, so every instance and the adapter share one choice; on start the home group counts
     * as chosen.
     */
    public static boolean isHomeSelected = true;
    public static boolean isMyContentSelected = false;
    public static boolean isSettingsSelected = false;
    public static boolean isCollectSelected = false;
    /**
     * The child index inside the chosen group, not across the menu; the group flags say which
     * group it belongs to.
     */
    public static int selectedPosition = 0;

    private final Context context;
    private final Activity activity;
    private final View view;
    private final TextView nameText;
    private final DesktopListAdapter adapter;
    /**
     * May stay null; select then only updates the highlight.
     */
    private MenuSelectionListener listener;

    public LeftMenuController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        // Inflated with no parent, so the caller must attach the view returned by getView.
        view = LayoutInflater.from(context).inflate(R.layout.left_menu, null);
        nameText = (TextView) view.findViewById(R.id.left_name);
        List groups = new ArrayList();
        List children = new ArrayList();
        groups.add(entry("首页", 0));
        groups.add(entry("我", 0));
        groups.add(entry("设置", 0));
        List home = new ArrayList();
        home.add(entry("速递漫画", R.drawable.left_home));
        home.add(entry("漫友圈", R.drawable.left_fc));
        home.add(entry("发现", R.drawable.left_account));
        List mine = new ArrayList();
        mine.add(entry("我的收藏", R.drawable.left_collect));
        mine.add(entry("我的投稿", R.drawable.left_post));
        mine.add(entry("我的信箱", R.drawable.left_letter));
        List settings = new ArrayList();
        settings.add(entry("设置", R.drawable.left_set));
        children.add(home);
        children.add(mine);
        children.add(settings);
        // The groups and children lists pair by index: children.get(i) holds the entries under
        // groups.get(i).
        adapter = new DesktopListAdapter(context, groups, children, false, 0);
        final ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.desktop_list);
        listView.setAdapter(adapter);
        // Every group is opened once here and can't be closed later, because group clicks are
        // consumed below.
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click handled, so the list skips its own expand and
                // collapse toggle.
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                select(groupPosition, childPosition);
                return true;
            }
        });
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in state is read at tap time, so a sign-in made after construction is
                // honoured.
                if (LoginState.isLoggedIn(LeftMenuController.this.context)) {
                    ToastUtil.openActivity(LeftMenuController.this.activity, UpdateAccountActivity.class);
                } else {
                    CommentDialogs.showLoginDialog(LeftMenuController.this.context, LeftMenuController.this.activity);
                }
            }
        });
        // The profile editor and the poller announce changes to the name and the new-message dots.
        IntentFilter filter = new IntentFilter(BroadcastActions.leftAction);
        filter.addAction(BroadcastActions.chatAction);
        filter.addAction(BroadcastActions.dataAction);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                refresh();
            }
        }, filter);
        // Sets the name once now; the receiver only covers later changes.
        refresh();
    }

    /**
     * Headers pass icon 0; the id is kept as a string, so a reader must parse it back to an int.
     */
    private static Map entry(String name, int icon) {
        Map map = new HashMap();
        map.put("name", name);
        map.put("icon", String.valueOf(icon));
        return map;
    }

    /**
     * The three group flags are exclusive, exactly one becomes true, and the adapter redraw reads
     * them.
     */
    private void select(int groupPosition, int childPosition) {
        isHomeSelected = groupPosition == 0;
        isMyContentSelected = groupPosition == 1;
        isSettingsSelected = groupPosition == 2;
        // True only for the first entry of the second group, "我的收藏".
        isCollectSelected = groupPosition == 1 && childPosition == 0;
        selectedPosition = childPosition;
        adapter.notifyDataSetChanged();
        if (listener != null) {
            // Three slots per group give numbers 1 to 7: group 1 child 1 ("我的投稿") gives 1*3+1+1 =
            // 5, and the single settings entry gives 2*3+0+1 = 7.
            listener.onMenuItemSelected(groupPosition * 3 + childPosition + 1);
        }
    }

    private void refresh() {
        if (LoginState.isLoggedIn(context)) {
            // A signed-in user with no stored name shows an empty label, since the default is "".
            nameText.setText(context.getSharedPreferences(PrefNames.spKey, Context.MODE_PRIVATE).getString("name", ""));
        } else {
            nameText.setText("点击登录");
        }
        // Redraws the rows as well, so they pick up what changed with the broadcast.
        adapter.notifyDataSetChanged();
    }

    public View getView() {
        return view;
    }

    public void setListener(MenuSelectionListener listener) {
        this.listener = listener;
    }
}
