/*
 * Shows a pull-to-refresh list of accounts on the discover screen and loads it from the server.
 * onCreate makes the ApiClient, onCreateView inflates the layout and finds its views, and
 * onActivityCreated binds the listeners and then calls loadData. This order ensures the views and
 * the client exist before the first DiscoverLoadTask runs. The task replaces items and sets the
 * adapter, and the item listener reads items by tapped position. Taps on the loading, no-data and
 * no-network panels all retry through loadData.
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

public class DiscoverFragment extends Fragment {
    AccountListAdapter adapter;
    ListView listView;
    LinearLayout loadingLayout;
    RelativeLayout noDataLayout;
    RelativeLayout noNetworkLayout;
    PullToRefreshListView pullListView;
    ApiClient service;
    private ImageView menuButton;
    private TextView titleView;
    /**
     * Replaced by each DiscoverLoadTask and read by AccountItemOpenListener, so it matches the
     * list the adapter shows only after a load completes.
     */
    public ArrayList items = new ArrayList();
    public ArrayList cachedItems = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pull_listview, null);
        this.menuButton = (ImageView) inflate.findViewById(R.id.head_img_left);
        this.titleView = (TextView) inflate.findViewById(R.id.head_text_title);
        this.menuButton.setBackgroundResource(R.drawable.menu_s);
        this.titleView.setText("发   现");
        this.loadingLayout = (LinearLayout) inflate.findViewById(R.id.load_linear_data);
        this.noNetworkLayout = (RelativeLayout) inflate.findViewById(R.id.no_network);
        this.noDataLayout = (RelativeLayout) inflate.findViewById(R.id.rela_no_data);
        this.pullListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_container);
        // The adapter and item clicks go on the inner list of the pull-to-refresh container, whose
        // state changes are watched separately.
        this.listView = this.pullListView.getList();
        return inflate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.service = new ApiClient(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        bindListeners();
        loadData();
    }

    void bindListeners() {
        this.loadingLayout.setOnClickListener(new RetryClickListener(this));
        this.noDataLayout.setOnClickListener(new RetryClickListener(this));
        this.noNetworkLayout.setOnClickListener(new RetryClickListener(this));
        this.menuButton.setOnClickListener(new SlidingMenuToggleListener(this));
        this.pullListView.setOnChangeStateListener(new RefreshStateListener(this));
        this.listView.setOnItemClickListener(new AccountItemOpenListener(this));
    }

    void loadData() {
        // With a network, this shows the loading panel and starts a load.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            this.loadingLayout.setVisibility(View.VISIBLE);
            new DiscoverLoadTask(this).execute(new String[]{""});
            return;
        }
        // Without a network, it hides the loading panel and shows the no-network panel with a
        // toast; a tap on that panel calls loadData again.
        this.loadingLayout.setVisibility(View.GONE);
        this.noNetworkLayout.setVisibility(View.VISIBLE);
        Toast.makeText(getActivity(), "无网络", Toast.LENGTH_SHORT).show();
    }
}
