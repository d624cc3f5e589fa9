/*
 * Builds a three-page ViewPager screen where each page holds a pull-to-refresh list, and fills
 * each list from ApiClient through its own load task. onCreate makes the repository. onCreateView
 * inflates the header, the tab images and the three pages. onActivityCreated binds the listeners,
 * sets the pager adapter and starts the three first-page loads. The helper listener and task
 * classes read and write this fragment's package-private fields directly, so the views, data
 * lists, adapters and loadBusy flags are shared state written from several classes.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import java.util.List;

/**
 * Three-tab contribution screen. Each tab has its own list, loading, no-network and no-data views,
 * data list and loadBusy flag, all numbered 1 to 3.
 */
public class ContributionFragment extends Fragment{
    private View rootView;

    /**
     * Each tab image shows its "_up" drawable when its page is selected and the plain one
     * otherwise; TabClickListener and TabPageChangeListener swap these.
     */
    ImageView firstTab;
    ImageView secondTab;
    ImageView thirdTab;
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView titleText;

    ViewPager viewPager;
    /**
     * Holds the three page roots in page order, so index 0 is the first tab's page.
     */
    List pageViews;

    PullToRefreshListView pullList1;
    PullToRefreshListView pullList2;
    PullToRefreshListView pullList3;

    ListView list1;
    ListView list2;
    ListView list3;

    LinearLayout loading1;
    LinearLayout loading2;
    LinearLayout loading3;

    /**
     * Footer views added to each list; MoreLoadTask hides them once a paging batch comes back.
     */
    LinearLayout footLoading1;
    LinearLayout footLoading2;
    LinearLayout footLoading3;

    /**
     * Each load task sets these to the list the repository returned and passes that same list
     * object to its adapter; MoreLoadTask appends to them before calling notifyDataSetChanged.
     */
    ArrayList data3;
    ArrayList data1;
    ArrayList data2;

    ArrayList moreData;

    /**
     * Shown when a load is asked for without network, and hidden when that page's load task
     * finishes.
     */
    RelativeLayout noNetwork1;
    RelativeLayout noNetwork2;
    RelativeLayout noNetwork3;

    /**
     * Visible from initListViews until a load returns rows; clicking one reloads its page through
     * TabClickListener codes 1 to 3.
     */
    RelativeLayout noData1;
    RelativeLayout noData2;
    RelativeLayout noData3;

    /**
     * Start true and become false only after a load for that page returns at least one row;
     * MoreLoadTask sets them back to true on an empty batch.
     */
    boolean loadBusy1 = true;
    boolean loadBusy2 = true;
    boolean loadBusy3 = true;

    private TextView noDataText1, noDataText2, noDataText3;

    /**
     * Each adapter stays null until its page's first non-empty load and is replaced on every later
     * one.
     */
    public NewsFragmentAdapter rejectAdapter;
    public static PostListAdapter passAdapter;
    public WaitListAdapter waitAdapter;

    ApiClient repository;

    /**
     * Read by MoreLoadTask. A value of 2 fetches region user posts into data2; 1 or 3 fetch
     * submissions into data1 or data3.
     */
    int loadType = 1;

    /**
     * Inflates the same tab_pull_listview layout three times, so each page finds its own views
     * under identical ids. It runs from onCreateView, before bindListeners, which needs all these
     * fields non-null.
     */
    void initListViews() {
        pageViews = new ArrayList();
        LayoutInflater
                mLi = getActivity().getLayoutInflater();
        View view1 = mLi.inflate(R.layout.tab_pull_listview, null);
        View view2 = mLi.inflate(R.layout.tab_pull_listview, null);
        View view3 = mLi.inflate(R.layout.tab_pull_listview, null);


        pullList1 = (PullToRefreshListView) view1
                .findViewById(R.id.pull_container);
        pullList2 = (PullToRefreshListView) view2
                .findViewById(R.id.pull_container);
        pullList3 = (PullToRefreshListView) view3
                .findViewById(R.id.pull_container);

        list1 = pullList1.getList();
        list2 = pullList2.getList();
        list3 = pullList3.getList();

        loading1 = (LinearLayout) view1.findViewById(R.id.load_linear_data);
        noNetwork1 = (RelativeLayout) view1.findViewById(R.id.no_network);
        noData1 = (RelativeLayout) view1.findViewById(R.id.rela_no_data);

        loading2 = (LinearLayout) view2.findViewById(R.id.load_linear_data);
        noNetwork2 = (RelativeLayout) view2.findViewById(R.id.no_network);
        noData2 = (RelativeLayout) view2.findViewById(R.id.rela_no_data);

        loading3 = (LinearLayout) view3.findViewById(R.id.load_linear_data);
        noNetwork3 = (RelativeLayout) view3.findViewById(R.id.no_network);
        noData3 = (RelativeLayout) view3.findViewById(R.id.rela_no_data);

        // Every page starts with the no-data view shown, so a page whose load fails or returns
        // nothing still has a tap target to reload.
        noData1.setVisibility(View.VISIBLE);
        noData2.setVisibility(View.VISIBLE);
        noData3.setVisibility(View.VISIBLE);

        noDataText1 = (TextView) view1.findViewById(R.id.text_no_data);
        noDataText2 = (TextView) view2.findViewById(R.id.text_no_data);
        noDataText3 = (TextView) view3.findViewById(R.id.text_no_data);
        // Footers are added here, before the load tasks set any adapter, because ListView on older
        // Android versions accepts footers only before setAdapter.
        View FootView1 = mLi.inflate(R.layout.load_foot, null);
        footLoading1 = (LinearLayout) FootView1.findViewById(R.id.load_foot);
        list1.addFooterView(FootView1);
        View FootView2 = mLi.inflate(R.layout.load_foot, null);
        footLoading2 = (LinearLayout) FootView2.findViewById(R.id.load_foot);
        list2.addFooterView(FootView2);
        View FootView3 = mLi.inflate(R.layout.load_foot, null);
        footLoading3 = (LinearLayout) FootView3.findViewById(R.id.load_foot);
        list3.addFooterView(FootView3);

        // This add order fixes which page index belongs to which tab.
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
    }

    /**
     * Called from onActivityCreated, after onCreateView has found the header views and
     * initListViews has filled the list fields.
     */
    void bindListeners() {
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        pullList1.setOnChangeStateListener(new FirstPullListener(this));
        pullList2.setOnChangeStateListener(new SecondPullListener(this));
        pullList3.setOnChangeStateListener(new ThirdPullListener(this));

        list1.setOnScrollListener(new PageScrollListener(this, 1));
        list2.setOnScrollListener(new PageScrollListener(this, 2));
        list3.setOnScrollListener(new PageScrollListener(this, 3));

        noData1.setOnClickListener(new TabClickListener(this, 1));
        noData2.setOnClickListener(new TabClickListener(this, 2));
        noData3.setOnClickListener(new TabClickListener(this, 3));

        leftButton.setOnClickListener(new TabClickListener(this, R.id.head_img_left));
        rightButton.setOnClickListener(new TabClickListener(this, R.id.head_img_right));
        firstTab.setOnClickListener(new TabClickListener(this, R.id.tab1));
        secondTab.setOnClickListener(new TabClickListener(this, R.id.tab2));
        thirdTab.setOnClickListener(new TabClickListener(this, R.id.tab3));


    }


    /**
     * With network it shows the spinner and starts FirstListLoadTask for page "0", and that task
     * hides the spinner when it ends. Without network it shows the no-network view and a toast,
     * and leaves the no-data view as it was.
     */
    void loadFirstList() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            loading1.setVisibility(View.VISIBLE);
            new FirstListLoadTask(this).execute(new String[]{"0"});
        } else {
            loading1.setVisibility(View.GONE);
            noNetwork1.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "无网络", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Same flow as loadFirstList, for the second page and SecondListLoadTask.
     */
    void loadSecondList() {

        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            loading2.setVisibility(View.VISIBLE);
            new SecondListLoadTask(this).execute(new String[]{"0"});
        } else {
            loading2.setVisibility(View.GONE);
            noNetwork2.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "无网络", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Same flow as loadFirstList, for the third page and ThirdListLoadTask.
     */
    void loadThirdList() {

        if (NetworkUtil.isNetworkAvailable(getActivity())) {

            loading3.setVisibility(View.VISIBLE);
            new ThirdListLoadTask(this).execute(new String[]{"0"});
        } else {
            loading3.setVisibility(View.GONE);
            noNetwork3.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "无网络", Toast.LENGTH_SHORT)
                    .show();
        }
    }



    /**
     * Marks the first tab as selected so it matches the setCurrentItem(0) in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_post_tab, null);

        viewPager = (ViewPager) rootView.findViewById(R.id.pager);


        leftButton = (ImageView) rootView.findViewById(R.id.head_img_left);
        leftButton.setBackgroundResource(R.drawable.menu_s);
        rightButton = (ImageView) rootView.findViewById(R.id.head_img_right);
        rightButton.setBackgroundResource(R.drawable.post_article);
        titleText = (TextView) rootView.findViewById(R.id.head_text_title);
        titleText.setText("我的投稿");

        firstTab = (ImageView) rootView.findViewById(R.id.tab1);
        secondTab = (ImageView) rootView.findViewById(R.id.tab2);
        thirdTab = (ImageView) rootView.findViewById(R.id.tab3);
        firstTab.setBackgroundResource(R.drawable.post_tab1_up);
        secondTab.setBackgroundResource(R.drawable.post_tab2);
        thirdTab.setBackgroundResource(R.drawable.post_tab3);

        // Runs after the header lookups and needs getActivity() for its inflater.
        initListViews();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository must exist before any load task runs; getSupportFragmentManager() starts those tasks after this.
        repository = new ApiClient(getActivity());
    }

    /**
     * The load tasks start here, once onCreate has made the repository and onCreateView has built
     * the lists they fill.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
        viewPager.setAdapter(new ImagePagerAdapter(this));
        viewPager.setCurrentItem(0);

        // Loads start in the order first, third, second; each task writes only its own page's
        // fields.
        loadFirstList();

        loadThirdList();

        loadSecondList();
    }
}
