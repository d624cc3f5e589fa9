/*
 * Shows a notice in a ListView. The header holds the title, time and content, and the footer holds
 * a loading indicator. The notice comes from AppState.currentCartoon, or from the saved state when
 * the screen is created again. onCreate registers a GgRefreshReceiver for commentDataAction,
 * builds the views, then starts GgContentLoadTask for the body and GgListLoadTask for the
 * comments. Those tasks and the receiver update the screen through static setters and getters: the
 * spanned content, the comment and data lists, the adapter, the footer widgets and hasMore. Paging
 * advances through nextPageIndex.
 */
package com.leon.cartoon.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.cartoon.R;

import java.util.ArrayList;

import unnamed.ShareHelper;
import unnamed.GgRefreshReceiver;
import unnamed.GgListLoadTask;
import unnamed.GgContentLoadTask;
import unnamed.GgHeadClickListener;
import unnamed.CommentListAdapter;
import unnamed.BroadcastActions;
import unnamed.AppState;
import unnamed.CartoonItem;
import unnamed.LoginState;
import unnamed.ApiClient;
import unnamed.CommentDialogs;
import unnamed.TimeFormatter;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;

public class GgActivity extends Activity {

    // 返回按钮
    private ImageView leftImage;
    // 标题
    private TextView headTitle;
    // 分享按钮
    private ImageView rightImage;

    // 没网
    private RelativeLayout noNetworkLayout;
    // 没有数据
    private RelativeLayout noDataLayout;
    // 加载中
    private LinearLayout loadLayout;
    // 底部指示栏
    private LinearLayout footLayout;
    // 底部的进度条
    private ProgressBar loadingBar;
    // 底部文字
    private TextView loadingText;
    // 公告日期
    private TextView noticeTime;
    // 正文内容
    private TextView contentText;
    // 公告主标题
    private TextView noticeTitle;
    // 没有评论
    private TextView noCommentText;
    // 公告实体
    private CartoonItem notice;

    // 当前位置
    private int pageIndex;
    // url交互
    private ApiClient apiClient;
    // 解析后的spned
    private Spanned spannedContent;
    // 当前要加载这的评论
    private ArrayList commentList;
    // 列表公告数据
    private ArrayList dataList = new ArrayList();
    // 公告内容listview
    private ListView listView;
    // 评论适配器
    private CommentListAdapter adapter;
    // 是否还有更多公告
    private boolean hasMore = true;
    // 每次加载的列数
    private String pageSize = "10";
    // 分享的动作
    private CommentDialogs commentDialogs;
    // 广播接收器
    private BroadcastReceiver receiver;

    /**
     * Like the other static setters, it returns the value it assigned so a caller can store and
     * use it in one expression.
     */
    public static Spanned setSpannedContent(GgActivity activity, Spanned spannedContent) {
        return activity.spannedContent = spannedContent;
    }

    public static ArrayList setDataList(GgActivity activity, ArrayList dataList) {
        return activity.dataList = dataList;
    }

    public static CommentListAdapter setAdapter(GgActivity activity, CommentListAdapter adapter) {
        return activity.adapter = adapter;
    }

    public static CartoonItem getNotice(GgActivity activity) {
        return activity.notice;
    }

    /**
     * hasMore starts as true and changes only through this setter.
     */
    public static boolean setHasMore(GgActivity activity, boolean hasMore) {
        return activity.hasMore = hasMore;
    }

    public static TextView getContentText(GgActivity activity) {
        return activity.contentText;
    }

    public static ArrayList setCommentList(GgActivity activity, ArrayList commentList) {
        return activity.commentList = commentList;
    }

    /**
     * 获取解析后的spanned
     */
    public static Spanned getSpannedContent(GgActivity activity) {
        return activity.spannedContent;
    }

    /**
     * 获得加载中
     */
    public static LinearLayout getLoadLayout(GgActivity activity) {
        return activity.loadLayout;
    }

    /**
     * 获得没网
     */
    public static RelativeLayout getNoNetworkLayout(GgActivity activity) {
        return activity.noNetworkLayout;
    }

    /**
     * 获取当前位置
     */
    public static int getPageIndex(GgActivity activity) {
        return activity.pageIndex;
    }

    /**
     * 返回当前位置并后移一位
     */
    public static int nextPageIndex(GgActivity activity) {
        // Post-increment returns the old value. With pageIndex at 0 it returns 0 and leaves 1, so
        // the first call yields page 0.
        return activity.pageIndex++;
    }

    /**
     * 每次加载的数目
     */
    public static String getPageSize(GgActivity activity) {
        return activity.pageSize;
    }

    /**
     * 获得网路
     */
    public static ApiClient getApiClient(GgActivity activity) {
        return activity.apiClient;
    }

    /**
     * 获得公告数据
     */
    public static ArrayList getDataList(GgActivity activity) {
        return activity.dataList;
    }

    /**
     * 获得没有评论
     */
    public static TextView getNoCommentText(GgActivity activity) {
        return activity.noCommentText;
    }

    /**
     * 获得公告列表
     */
    public static ListView getListView(GgActivity activity) {
        return activity.listView;
    }

    /**
     * 获得评论适配器
     */
    public static CommentListAdapter getAdapter(GgActivity activity) {
        return activity.adapter;
    }

    /**
     * 获取底部指示加载状态
     */
    public static LinearLayout getFootLayout(GgActivity activity) {
        return activity.footLayout;
    }

    /**
     * 获取底部进度条
     */
    public static ProgressBar getLoadingBar(GgActivity activity) {
        return activity.loadingBar;
    }

    /**
     * 获取底部的loading
     */
    public static TextView getLoadingText(GgActivity activity) {
        return activity.loadingText;
    }

    /**
     * 获取公告的详细评论
     */
    public static ArrayList getCommentList(GgActivity activity) {
        return activity.commentList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg);
        apiClient = new ApiClient(this);
        // Created once and reused by every share call.
        commentDialogs = new CommentDialogs();
        // Reads a static shared value, or the notice saved with the state when the screen is made
        // again.
        notice = savedInstanceState != null ? (CartoonItem) savedInstanceState.getSerializable("notice") : AppState.currentCartoon;
        // The receiver must exist before registerReceiver, so initReceiver runs first.
        initReceiver();
        IntentFilter iFilter = new IntentFilter(BroadcastActions.commentDataAction);
        // The receiver is registered here and unregistered in onDestroy.
        registerReceiver(receiver, iFilter);
        // notice must be non-null here, because initViews reads its genre and time for the header.
        initViews();
        bindListeners();
        // Both loads run after initViews, so the views the tasks use already exist. Each load
        // checks the network on its own, so when offline the no-network layout and a toast both
        // appear.
        loadData();
        loadComments();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current notice, so a recreated screen reads it from the bundle instead of the
        // shared AppState value.
        outState.putSerializable("notice", notice);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 初始化view集合
     */
    void initViews() {
        // Inflated with no parent and attached later through addHeaderView, so its children must
        // be found through view and not through the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_ggdetail_head, null);

        leftImage = (ImageView) this.findViewById(R.id.head_img_left);
        rightImage = (ImageView) this.findViewById(R.id.head_img_right);
        headTitle = (TextView) this.findViewById(R.id.head_text_title);

        leftImage.setBackgroundResource(R.drawable.back_s);
        rightImage.setBackgroundResource(R.drawable.head_c_s);
        headTitle.setText("公告详情");
        listView = (ListView) this.findViewById(R.id.listview_a_detail);
        noNetworkLayout = (RelativeLayout) this.findViewById(R.id.no_network);
        noDataLayout = (RelativeLayout) this.findViewById(R.id.rela_no_data);
        loadLayout = (LinearLayout) this.findViewById(R.id.load_linear_data);

        contentText = (TextView) view.findViewById(R.id.text_a_detail_content);
        // LinkMovementMethod makes links in the content text respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        noticeTime = (TextView) view.findViewById(R.id.text_a_detail_time);

        noticeTitle = (TextView) view.findViewById(R.id.text_a_detail_title);

        noticeTitle.setText(notice.getGenre());

        // The raw time from the notice is formatted through TimeFormatter before display.
        noticeTime.setText(TimeFormatter.format(notice.getTime()));

        noCommentText = (TextView) view.findViewById(R.id.text_a_detail_no_commnet);

        View loadingFoot = LayoutInflater.from(this).inflate(R.layout.load_foot, null);
        footLayout = (LinearLayout) loadingFoot.findViewById(R.id.load_foot);
        loadingBar = (ProgressBar) loadingFoot.findViewById(R.id.loading_pb_foot);
        loadingText = (TextView) loadingFoot.findViewById(R.id.loading_text_foot);

        // Header and footer are added here, before any adapter is attached, which older ListView
        // versions require.
        listView.addHeaderView(view);
        listView.addFooterView(loadingFoot);
    }

    /**
     * 绑定监听器
     */
    void bindListeners() {
        leftImage.setOnClickListener(new GgHeadClickListener(this, R.id.head_img_left));
        rightImage.setOnClickListener(new GgHeadClickListener(this, R.id.head_img_right));
    }

    /**
     * 加载数据
     */
    void loadData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadLayout.setVisibility(View.VISIBLE);
            new GgContentLoadTask(this).execute(new String[]{""});
        } else {
            // Offline, loadLayout stays hidden and only the no-network layout is shown.
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载评论列表
     */
    void loadComments() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Unlike loadData, the offline case here shows a toast and changes no layout.
            new GgListLoadTask(this).execute(new String[]{""});
        } else {
            ToastUtil.show(this, getResources().getString(R.string.no_network)
                    .toString());
        }
    }

    /**
     * 点击分享按钮
     */
    public void share() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (LoginState.isLoggedIn(this)) {
                commentDialogs.showReplyDialog(this, this, notice);
            } else {
                CommentDialogs.showLoginDialog(this, this);
            }
        } else {
            ToastUtil.show(this, getResources().getString(R.string.no_network)
                    .toString());
        }
    }

    /**
     * 初始化广播接收器
     */
    void initReceiver() {
        receiver = new GgRefreshReceiver(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // As in the detail screen, the instance is not kept. The result is forwarded to
        // ShareHelper's static weiboAuth and openApi when they are non-null, and the method
        // returns early if openApi handles it.
        new ShareHelper(this, this);
        // 将结果转交给分享组件处理
        if (ShareHelper.weiboAuth != null) {
            ShareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
        }
        if (ShareHelper.openApi != null) {
            if (ShareHelper.openApi.onActivityResult(requestCode,
                    resultCode, data)) {
                return;
            }
        }
        if (data == null) {
            return;
        }
    }
}
