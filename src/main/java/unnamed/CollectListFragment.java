/*
 * Shows the logged-in user's collected cartoons in a pull-to-refresh list. onCreate builds the
 * network client and the local store, onCreateView inflates the views and adds a hidden loading
 * footer, and onActivityCreated binds the listeners and loads the list. The list, its adapter and
 * the ListView are kept in static fields, which LoadCollectTask, CollectRemoveHandler and the
 * detail listeners read and change.
 */
package unnamed;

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

public class CollectListFragment extends Fragment {
    private View rootView;
    /**
     * A single list shared by all instances. loadCollects and LoadCollectTask replace it whole,
     * and CollectRemoveHandler removes items from it. Its order gives the index that the detail
     * screen uses.
     */
    public static ArrayList collects;
    public static PostListAdapter adapter;
    private ImageView menuButton;
    private TextView titleView;
    private TextView emptyTextView;
    PullToRefreshListView pullContainer;
    /**
     * Set in onCreateView. DetailActionClickListener scrolls it back to the viewed item when the
     * detail screen is left.
     */
    public static ListView listView;
    ApiClient collectStore;
    LinearLayout loadingLayout;
    private LinearLayout footLoadingLayout;
    RelativeLayout noNetworkLayout;
    RelativeLayout noDataLayout;
    CartoonDao collectManager;
    private String pageSize = "30";
    /**
     * Written by LoadCollectTask: false after a load that returned collects, true after an empty
     * one.
     */
    boolean noData = true;

    void bindListeners() {
        menuButton.setOnClickListener(new MenuClickListener(this));
        pullContainer.setOnChangeStateListener(new PullStateListener(this));
        listView.setOnItemClickListener(new CollectItemClickListener(this));
        noNetworkLayout.setOnClickListener(new RefreshClickListener(this));
        noDataLayout.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * Runs only for a logged-in user; for a guest it changes nothing. Stored collects are shown at
     * once. If none are stored, it fetches them when the network is up, and otherwise shows the
     * no-network panel and a toast.
     */
    void loadCollects() {
        if (LoginState.isLoggedIn(getActivity())) {
            collects = this.collectManager.getCollects();
            this.collectManager.close();
            if (collects != null && collects.size() != 0) {
                this.noDataLayout.setVisibility(View.GONE);
                // A detached fragment has no activity, so the adapter is only built while the
                // fragment is attached.
                if (getActivity() != null) {
                    adapter = new PostListAdapter(getActivity(), getActivity().getSupportFragmentManager(), collects, listView);
                    listView.setAdapter(adapter);
                }
            } else if (NetworkUtil.isNetworkAvailable(getActivity())) {
                this.loadingLayout.setVisibility(View.VISIBLE);
                new LoadCollectTask(this).execute(new String[]{"0"});
            } else {
                this.loadingLayout.setVisibility(View.GONE);
                this.noNetworkLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "无网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.pull_listview, null);
        this.menuButton = (ImageView) this.rootView.findViewById(R.id.head_img_left);
        this.menuButton.setBackgroundResource(R.drawable.menu_s);
        this.titleView = (TextView) this.rootView.findViewById(R.id.head_text_title);
        this.titleView.setText("我的收藏");
        this.pullContainer = ((PullToRefreshListView) this.rootView.findViewById(R.id.pull_container));

        listView = this.pullContainer.getList();

        this.loadingLayout = ((LinearLayout) this.rootView.findViewById(R.id.load_linear_data));
        this.noNetworkLayout = ((RelativeLayout) this.rootView.findViewById(R.id.no_network));
        this.noDataLayout = ((RelativeLayout) this.rootView.findViewById(R.id.rela_no_data));
        this.emptyTextView = ((TextView) this.rootView.findViewById(R.id.text_no_data));
        this.emptyTextView.setText("还没收藏,快去挑选喜爱的漫画");

        View view1 = inflater.inflate(R.layout.load_foot, null);
        this.footLoadingLayout = ((LinearLayout) view1.findViewById(R.id.load_foot));
        this.footLoadingLayout.setVisibility(View.GONE);

        // The footer is added before any adapter is set, which ListView requires on older Android
        // versions.
        listView.addFooterView(view1);

        return this.rootView;
    }

    // creates the stores before the view exists
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.collectStore = new ApiClient(getActivity());
        this.collectManager = new CartoonDao(getActivity());
    }

    // binds listeners and loads the list once the activity is ready
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindListeners();

        loadCollects();
    }
}
