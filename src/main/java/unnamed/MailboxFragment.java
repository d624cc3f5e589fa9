/*
 * Builds the mailbox screen: a header with a menu button and two tab images, and a ViewPager
 * holding two pull-to-refresh list pages inflated from the same layout. The second page lists
 * conversations fetched through ApiClient in pages of 20. MailboxLetterLoadTask fetches the first
 * page, and MailboxMoreLettersTask appends later pages when MailboxScrollListener sees the end.
 * The lifecycle fixes the order: onCreate makes the ApiClient, onCreateView inflates the views,
 * and onActivityCreated binds listeners, sets the pager adapter and starts the loads. Listeners
 * and tasks in this package read and write its package-private fields directly, and the busy flags
 * gate paging.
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

import com.leon.cartoon.R;
import com.leon.commons.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的私信
 *
 */
public class MailboxFragment extends Fragment {
    private View rootView;

    ViewPager pager;
    /**
     * Holds the two inflated pages in order, page 0 then page 1; MailboxPagerAdapter serves them
     * by index.
     */
    List pageViews;
    PullToRefreshListView pullFirst;
    PullToRefreshListView pullSecond;
    private ListView listFirst; // 暂无数据
    ListView listSecond;
    private LinearLayout footFirst;
    /**
     * Footer row of the letters list; loadMoreLetters shows it and MailboxMoreLettersTask hides it
     * again.
     */
    LinearLayout footSecond;
    LinearLayout loadingFirst;
    RelativeLayout noNetworkFirst;
    RelativeLayout noDataFirst;
    private TextView noDataTextFirst;
    LinearLayout loadingSecond;
    RelativeLayout noNetworkSecond;
    RelativeLayout noDataSecond;
    private TextView noDataTextSecond;
    /**
     * MailboxLetterLoadTask creates this on the first non-empty load. MailboxItemClickListener and
     * MailboxMoreLettersTask then call notifyDataSetChanged on it.
     */
    LetterListAdapter letterAdapter;

    private TextView titleText;
    private ImageView menuButton;
    ImageView tab1Button;
    ImageView tab2Button;

    /**
     * Both pages inflate tab_pull_listview, so each lookup runs on its own inflated view, viewOne
     * or viewTwo, to get that page's copy of a shared id.
     */
    void initViews() {
        pageViews = new ArrayList();
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View viewOne = layoutInflater.inflate(R.layout.tab_pull_listview, null);
        View viewTwo = layoutInflater.inflate(R.layout.tab_pull_listview, null);

        pullFirst = (PullToRefreshListView) viewOne
                .findViewById(R.id.pull_container);
        pullSecond = (PullToRefreshListView) viewTwo
                .findViewById(R.id.pull_container);

        listFirst = pullFirst.getList();
        listSecond = pullSecond.getList();

        // 获取第一屏组件
        loadingFirst = (LinearLayout) viewOne
                .findViewById(R.id.load_linear_data);
        noNetworkFirst = (RelativeLayout) viewOne
                .findViewById(R.id.no_network);
        noDataFirst = (RelativeLayout) viewOne
                .findViewById(R.id.rela_no_data);
        noDataTextFirst = (TextView) viewOne
                .findViewById(R.id.text_no_data);
        noDataTextFirst.setText(getResources().getString(R.string.work)
                .toString());// 设置暂无信息
        // 获取第二屏组件
        loadingSecond = (LinearLayout) viewTwo
                .findViewById(R.id.load_linear_data);
        noNetworkSecond = (RelativeLayout) viewTwo
                .findViewById(R.id.no_network);
        noDataSecond = (RelativeLayout) viewTwo
                .findViewById(R.id.rela_no_data);
        noDataTextSecond = (TextView) viewTwo
                .findViewById(R.id.text_no_data);
        noDataTextSecond.setText("还没私信,快去‘漫友圈’认识更多朋友吧");// 设置暂无信息
        // 添加底部
        View footViewFirst = layoutInflater.inflate(R.layout.load_foot, null);
        footFirst = (LinearLayout) footViewFirst
                .findViewById(R.id.load_foot);
        // Footers are added here, before MailboxLetterLoadTask sets an adapter, because older
        // ListView versions accept addFooterView only before setAdapter.
        listFirst.addFooterView(footViewFirst);
        // 添加底部
        View footViewSecond = layoutInflater.inflate(R.layout.load_foot,
                null);
        footSecond = (LinearLayout) footViewSecond.findViewById(R.id.load_foot);
        listSecond.addFooterView(footViewSecond);

        // 将要分页显示的View装进数组中
        pageViews.add(viewOne); // 暂无数据
        pageViews.add(viewTwo);
    }

    void bindListeners() {
        // Only the second page gets refresh, scroll and item-click listeners, and the scroll and
        // item-click ones are built with mode 2; the first list gets none.
        pager.setOnPageChangeListener(new MailboxPageChangeListener(this));
        pullSecond
                .setOnChangeStateListener(new MailboxRefreshListener(this));
        menuButton
                .setOnClickListener(new MailboxTabClickListener(
                        this, R.id.head_img_left));
        tab1Button
                .setOnClickListener(new MailboxTabClickListener(
                        this, R.id.tab1));
        tab2Button
                .setOnClickListener(new MailboxTabClickListener(
                        this, R.id.tab2));
        listSecond
                .setOnScrollListener(new MailboxScrollListener(
                        this, 2));
        listSecond
                .setOnItemClickListener(new MailboxItemClickListener(
                        this, 2));
    }

    //初始化网络服务
    ApiClient mailService;
    /**
     * Passed to getConversations as a string page size.
     */
    String pageSize = "20";
    //信件数据
    ArrayList letters;
    /**
     * MailboxMoreLettersTask writes this on its background thread and reads it back in its
     * onPostExecute.
     */
    ArrayList moreLetters;
    //加载状态
    boolean letterLoadBusy = true;
    /**
     * Follows the same pattern for the first page: MailboxFirstLoadTask clears it on a non-empty
     * result and scroll mode 1 sets it.
     */
    boolean firstLoadBusy = true;

    //加载数据
    void loadFirstPage() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            loadingFirst.setVisibility(View.VISIBLE);
            noDataFirst.setVisibility(View.GONE);
            noNetworkFirst.setVisibility(View.GONE);
            new MailboxFirstLoadTask(this).execute("");
        } else {
            ToastUtil.show(getActivity(), "无网络链接");
            //隐藏加载视图
            loadingFirst.setVisibility(View.GONE);
            noDataFirst.setVisibility(View.GONE);
            noNetworkFirst.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Mirrors loadFirstPage for the second page. MailboxLetterLoadTask replaces the letters list
     * when it returns data.
     */
    void loadLetters() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            loadingSecond.setVisibility(View.VISIBLE);
            noDataSecond.setVisibility(View.GONE);
            noNetworkSecond.setVisibility(View.GONE);
            new MailboxLetterLoadTask(this).execute("");

        } else {
            ToastUtil.show(getActivity(), "无网络链接");
            //隐藏加载视图
            loadingSecond.setVisibility(View.GONE);
            noDataSecond.setVisibility(View.GONE);
            noNetworkSecond.setVisibility(View.VISIBLE);
        }
    }
    /**
     * When offline, only a toast appears. letterLoadBusy, set true by the scroll listener, stays
     * true, so paging resumes only after a later MailboxLetterLoadTask succeeds.
     */
    void loadMoreLetters() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            footSecond.setVisibility(View.VISIBLE);
            // The next page key is the time of the last loaded letter. The scroll listener calls
            // this only when letters is non-empty.
            String pageIndex = ((ChapterDetail)letters.get(
                    letters.size() - 1)).getTime();
            new MailboxMoreLettersTask(this).execute(pageIndex);

        } else {
            ToastUtil.show(getActivity(), "无网络链接");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab, null);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        menuButton = (ImageView) rootView.findViewById(R.id.head_img_left);
        menuButton.setBackgroundResource(R.drawable.menu_s);
        titleText = (TextView) rootView.findViewById(R.id.head_text_title);
        titleText.setText("我的信箱");
        tab1Button = (ImageView) rootView.findViewById(R.id.tab1);
        tab2Button = (ImageView) rootView.findViewById(R.id.tab2);
        tab1Button.setBackgroundResource(R.drawable.t_tab1_up);
        tab2Button.setBackgroundResource(R.drawable.t_tab2);
        // initViews runs here, so the lists and pageViews exist before bindListeners and the pager
        // adapter are set in onActivityCreated.
        initViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ApiClient is made here, before onActivityCreated starts the tasks that call it.
        mailService = new ApiClient(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are bound before the adapter and current item are set, so the page change
        // listener is already in place when item 1 is selected.
        bindListeners();
        pager.setAdapter(new MailboxPagerAdapter(this));
        // Index 1 is the second page, the letters list.
        pager.setCurrentItem(1);
        // Both loads start together. Each task updates only its own page's loading, no-data and
        // no-network views.
        loadFirstPage();
        loadLetters();
    }
}
