/*
 * Shows the friend circle list. onCreate builds the API client, opens the unread-chat preferences
 * and registers a broadcast receiver; onCreateView finds the views; onActivityCreated binds
 * listeners and starts LoadFriendsTask. The task replaces friends and builds the adapter. The
 * retry views, the pull-to-refresh listener and the row click listener all act through this
 * fragment's fields. The chat broadcast only redraws the existing adapter and does not reload
 * data.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.cartoon.R;
import com.leon.commons.widget.PullToRefreshListView;

import java.util.ArrayList;

//漫友圈页面
public class FriendCircleFragment extends Fragment {
    private ImageView leftButton;//顶部左侧的按钮
    private TextView titleView;//顶部页面名称
    LinearLayout loadingLayout;//用于显示读取页面
    RelativeLayout noNetworkView;//用于显示没有网络的页面
    RelativeLayout noDataView;//用于显示没有数据的页面
    PullToRefreshListView pullListView;//带刷新按钮的ListView
    ListView listView;//ListView对象
    /**
     * Replaced wholesale by LoadFriendsTask. ChatItemClickListener reads it by list position, so
     * it must match what the adapter shows.
     */
    public ArrayList<ChapterInfo> friends = new ArrayList<ChapterInfo>();//需要显示的好友列表
    public ArrayList<ChapterInfo> friendsCopy = new ArrayList<ChapterInfo>();
    /**
     * Null until LoadFriendsTask receives a non-empty list while the fragment is attached;
     * FriendRefreshReceiver checks for that.
     */
    FriendListAdapter friendAdapter;//ListView的适配器
    ApiClient apiClient;
    /**
     * Holds the per-chapter "isChat" flags that ChatItemClickListener clears.
     */
    SharedPreferences prefs;
    private BroadcastReceiver refreshReceiver;

    //设置按钮监听函数
    void bindListeners() {
        // The loading, no-data and no-network views each retry the load when tapped.
        loadingLayout.setOnClickListener(new FriendCircleRetryClickListener(this));
        noDataView.setOnClickListener(new FriendCircleRetryClickListener(this));
        noNetworkView.setOnClickListener(new FriendCircleRetryClickListener(this));
        leftButton.setOnClickListener(new FriendCircleMenuClickListener(this));
        // A pull-to-refresh reloads through FriendCircleRefreshStateListener.
        pullListView.setOnChangeStateListener(new FriendCircleRefreshStateListener(this));
        listView.setOnItemClickListener(new ChatItemClickListener(this));
    }

    //加载好友列表
    void loadFriends() {
        // When online, the loading layout stays up until LoadFriendsTask hides it. When offline,
        // it is hidden, the no-network view is shown and a toast appears.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            loadingLayout.setVisibility(View.VISIBLE);
            new LoadFriendsTask(this).execute("");//调用异步任务读取好友列表
        } else {
            loadingLayout.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "无网络", Toast.LENGTH_SHORT).show();
        }
    }

    //初始化好友刷新广播
    void initReceiver() {
        refreshReceiver = new FriendRefreshReceiver(this);//接收到广播后，直接更新页面
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.pull_listview, null);

        //初始化所有控件
        leftButton = (ImageView) root.findViewById(R.id.head_img_left);
        titleView = (TextView) root.findViewById(R.id.head_text_title);
        leftButton.setBackgroundResource(R.drawable.menu_s);
        titleView.setText("漫友圈");
        loadingLayout = (LinearLayout) root.findViewById(R.id.load_linear_data);
        noNetworkView = (RelativeLayout) root.findViewById(R.id.no_network);
        noDataView = (RelativeLayout) root.findViewById(R.id.rela_no_data);
        pullListView = (PullToRefreshListView) root.findViewById(R.id.pull_container);//找到控件对象
        // The ListView lives inside the pull-to-refresh widget, so the adapter and item clicks go
        // to this inner list.
        listView = pullListView.getList();//获取ListView对象

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiClient = new ApiClient(getActivity());
        // Opens the preferences under PrefNames.spNewNum, which ChatItemClickListener writes.
        prefs = getActivity().getSharedPreferences(PrefNames.spNewNum, Context.MODE_PRIVATE);
        initReceiver();
        IntentFilter filter = new IntentFilter(BroadcastActions.chatAction);//注册广播
        // Registered here and unregistered in onDestroy with the same receiver instance.
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are bound before loading, since onCreateView and onCreate have already set up the views and the
        // client.
        bindListeners();
        loadFriends();
    }

}
