/*
 * Shows one comic's detail page inside DetailActivity's pager: a header with title, time and HTML
 * content, followed by a paged comment list with a loading footer. The comic comes from arguments
 * set by newInstance and is read in onCreate, before onCreateView uses it. onActivityCreated then
 * starts the content task and the first-page comment task and binds the listeners. The tasks, the
 * listeners and the refresh receiver all work directly on this fragment's package-visible fields,
 * chiefly comments, loadMoreBusy and the footer views. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.cartoon.R;

import java.util.ArrayList;

//所属页面：DetailActivity
//漫画详情页面
public class DetailFragment extends Fragment {
    /**
     * Bundle key for the page position; the comic itself is stored under "info_data".
     */
    private static String positionKey="position";

    ListView listView;
    LinearLayout contentLoadingLayout;
    RelativeLayout noNetworkView;
    private RelativeLayout noDataView;

    LinearLayout footLoadingLayout;
    TextView loadingText;
    ProgressBar loadingBar;

    CommentListAdapter commentAdapter;

    /**
     * InitialCommentsTask replaces this list with the first page. LoadMoreCommentsTask uses the
     * last item as its cursor and appends, while RefreshCommentsTask uses index 0 as its cursor
     * and inserts there.
     */
    ArrayList<CartoonDetail> comments=new ArrayList<CartoonDetail>();               //存放评论信息的列表
    /**
     * Holds the last page fetched by LoadMoreCommentsTask until it is appended to comments.
     */
    ArrayList<CartoonDetail> olderComments;                                         //存放老的评论信息的列表
    /**
     * Holds the last batch fetched by RefreshCommentsTask until it is inserted at the front of
     * comments.
     */
    ArrayList<CartoonDetail> newComments;                                           //存放 新的评论信息的列表
    Spanned contentText;                                                 //漫画文件数据文本

    ApiClient apiClient;                                                            //网络请求管理对象

    CartoonItem info;                                                         //漫画信息对象
    private int position;

    private BroadcastReceiver refreshReceiver;                                              //评论更新广播接收器

    CommentDialogs commentDialogs;


    /**
     * Starts true so the scroll listener cannot page before the first comment page arrives. The
     * comment tasks set it to false only after a non-empty page.
     */
    boolean loadMoreBusy=true;                                             //是否正在导入状态
    private TextView timeView;
    TextView noCommentView, contentView;
    private TextView titleView;
    /**
     * Page size, passed as a string to every getCommentList call.
     */
    String pageSize="10";
    /**
     * Counts LoadContentTask retries for this fragment; retrying stops once the count reaches 3.
     */
    int retryCount;
    /**
     * Stays null until DetailItemClickListener loads the user preferences on a comment tap.
     */
    SharedPreferences prefs;

    /**
     * The comic and position are passed as arguments rather than constructor parameters, so the
     * framework can recreate the fragment with the same values.
     */
    public static DetailFragment newInstance(CartoonItem info, int position) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();                                                         //获取页面中的漫画信息
        args.putSerializable("info_data", info);
        args.putInt(positionKey, position);
        fragment.setArguments(args);
        return fragment;
    }

    void bindListeners() {
        listView.setOnScrollListener(new DetailScrollListener(this));
        listView.setOnItemClickListener(new DetailItemClickListener(this));

    }

    //开始导入漫画文本内容
    void loadContent() {
        // When offline, the no-network view is shown and no task starts. When online, the loading
        // layout stays visible until LoadContentTask hides it.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            contentLoadingLayout.setVisibility(View.VISIBLE);
            new LoadContentTask(this).execute("");
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    //开始加载初始评论列表
    void loadComments() {
        // When offline, only a toast appears and loadMoreBusy stays true, so the scroll listener
        // will not page.
        if (NetworkUtil.isNetworkAvailable(getActivity()))
            new InitialCommentsTask(this).execute("");
        else
            ToastUtil.show(getActivity(), getActivity().getResources().getString(
                    R.string.no_network).toString());
    }

    //加载更多评论列表
    void loadMoreComments() {
        // The footer rows are shown before the task starts and hidden in its onPostExecute. When
        // offline, only a toast appears.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            footLoadingLayout.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            new LoadMoreCommentsTask(this).execute("");
        }
        else
            ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.no_network).toString());
    }

    void initReceiver() {
        // Created here, before onCreate registers it, so the same instance is later passed to
        // unregisterReceiver.
        refreshReceiver = new CommentRefreshReceiver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View headView;

        View footView;

        View root = inflater.inflate(R.layout.activity_detail_listview, null);

        listView = (ListView) root.findViewById(R.id.listview_a_detail);
        contentLoadingLayout = (LinearLayout) root
                .findViewById(R.id.load_linear_data);
        noNetworkView = (RelativeLayout) root.findViewById(R.id.no_network);
        noDataView = (RelativeLayout) root.findViewById(R.id.rela_no_data);
        headView = LayoutInflater.from(getActivity()).inflate(
                R.layout.activity_detail_head, null);
        contentView = (TextView) headView
                .findViewById(R.id.text_a_detail_content);                                         //获取漫画内容
        // Lets links in the HTML content set by LoadContentTask respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        timeView = (TextView) headView.findViewById(R.id.text_a_detail_time);                      //获取当前日期
        titleView = (TextView) headView.findViewById(R.id.text_a_detail_title);                    //获取当前标题
        noCommentView = (TextView) headView
                .findViewById(R.id.text_a_detail_no_commnet);
        // Placeholder text, replaced a few lines below by the comic's genre after emoji parsing.
        titleView.setText("日记详情");
        // info must already be set here, from the arguments read in onCreate(); if it is null this line
        // throws.
        SpannableString title = EmojiParser.getInstance().parse(getActivity(),info.getGenre());
        titleView.setText(title);                                  //显示当前标题
        timeView.setText(TimeFormatter.format(info.getTime()));                                  //显示当前日期

        //获取到已达ListView末尾时显示的，“正在加载”改变栏
        footView = inflater.inflate(R.layout.load_foot, null);
        footLoadingLayout = (LinearLayout) footView
                .findViewById(R.id.load_foot);
        loadingBar = (ProgressBar) footView.findViewById(R.id.loading_pb_foot);
        loadingText = (TextView) footView.findViewById(R.id.loading_text_foot);

        // Header and footer are added before any adapter exists, since InitialCommentsTask sets
        // the adapter later. The header shifts every comment's list position up by one, which
        // DetailItemClickListener undoes.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing arguments bundle leaves info null; newInstance always sets one.
        info = (CartoonItem) (getArguments() != null ? getArguments()
                .getSerializable("info_data") : null);                                           //获取当前漫画信息数据
        // Position defaults to 0 when there are no arguments.
        position = getArguments() != null ? getArguments().getInt(positionKey) : 0;

        initReceiver();
        IntentFilter filter = new IntentFilter(BroadcastActions.commentDataAction);                                     //初始化评论信息的广播
        getActivity().registerReceiver(refreshReceiver, filter);                                                 //注册评论信息的广播

        apiClient = new ApiClient(
                getActivity());
        commentDialogs = new CommentDialogs();

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; both calls go through getActivity().
        getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views these tasks and listeners touch already exist.
        loadContent();                                                                                 //开始导入漫画的文本数据
        loadComments();                                                                                //开始导入评论数据
        bindListeners();                                                                               //监听相关按钮的点击事件
    }

}
