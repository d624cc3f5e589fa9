/*
 * Shows one cartoon's details, chapters and comments as the second page of a two-page pager whose
 * first page is transparent. onCreate reads the CartoonItem from the info extra and the isV flag,
 * then builds the API client, data loader, helpers and four preference files. It then looks up the
 * views, binds the listeners and, when a network is present, starts the cartoon and comment loads
 * as async tasks. The collect button and the first-visit guide are set from preferences, and
 * static accessors let code outside the class read and replace private fields.
 */
package com.leon.cartoon.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.cartoon.R;
import com.leon.commons.widget.LinearLayoutForListView;
import com.leon.commons.widget.ParentViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ShareHelper;
import unnamed.CartoonDao;
import unnamed.CartoonItem;
import unnamed.LoginKeys;
import unnamed.ChapterListAdapter;
import unnamed.DetailCollectClickListener;
import unnamed.CommentClickListener;
import unnamed.TimeFormatter;
import unnamed.DetailBackListener;
import unnamed.DetailHandler;
import unnamed.CartoonPageChangeListener;
import unnamed.CircleClickListener;
import unnamed.GuideClickListener;
import unnamed.CachedImageLoader;
import unnamed.LoadCartoonTask;
import unnamed.LoadCommentsTask;
import unnamed.MoreCommentClickListener;
import unnamed.NetworkUtil;
import unnamed.NextClickListener;
import unnamed.PrefNames;
import unnamed.ReportHelper;
import unnamed.ShareClickListener;
import unnamed.StatisticsHelper;
import unnamed.PhotoPagerAdapter;

/**
 * 漫画详情页
 */
public class CartoonDetailActivity extends BaseActivity {
    private ImageView leftImage;
    private ImageView moreCommentImage;// 查看更多评论
    private ImageView rightImage;
    private ImageView guideImage;
    private TextView titleText;
    public Spanned description;
    private TextView timeText, collectTitle, commentTitle;
    private TextView detailText;
    private LinearLayout detailLayout;
    private Button feedbackButton, commentButton, collectButton, shareButton;
    /**
     * Starts at 0; it is read through getPageIndex and advanced through incrementPageIndex.
     */
    private int pageIndex;
    private LinearLayoutForListView commentList, chapterList;// 评论列表
    private ArrayList comments;// 评论数据列表
    private ApiClient apiClient;
    private CartoonItem cartoon;
    private CartoonDao cartoonDao;// 漫画详情数据加载器
    private String cartoonId;// 漫画ID
    private ReportHelper reportHelper;// 上报辅助类
    private CachedImageLoader imageLoader;// 图片缓存
    private ChapterListAdapter chapterAdapter;// 漫画章节列表适配器
    private RelativeLayout headLayout;
    private ProgressBar loadingProgress;
    private ParentViewPager viewPager;
    private PhotoPagerAdapter pagerAdapter;
    private ShareHelper shareHelper;
    /**
     * Preference files for Weibo login data, QQ login data, collected cartoons keyed by collect
     * plus the cartoon id, and the guide flag f_detail.
     */
    private SharedPreferences sinaPrefs, tencentPrefs, collectPrefs, guidePrefs;
    private List pages;
    private View detailView;
    /**
     * showRightButton comes from the isV extra and defaults to true; it must be read before
     * initViews, which hides the right header icon when it is false.
     */
    boolean loaded = false, showRightButton = true;

    /**
     * Built during construction, before onCreate runs, with a reference to this activity.
     */
    public Handler handler = new DetailHandler(this);

    /**
     * Static accessors take the activity as an argument; each setter stores the given value and
     * returns it.
     */
    public static ArrayList setComments(CartoonDetailActivity activity, ArrayList list) {
        activity.comments = list;
        return list;
    }

    public static ChapterListAdapter setChapterAdapter(CartoonDetailActivity activity, ChapterListAdapter adapter) {
        activity.chapterAdapter = adapter;
        return adapter;
    }

    public static CartoonItem getCartoon(CartoonDetailActivity activity) {
        return activity.cartoon;
    }

    public static TextView getDetailText(CartoonDetailActivity activity) {
        return activity.detailText;
    }

    public static ProgressBar getLoadingProgress(CartoonDetailActivity activity) {
        return activity.loadingProgress;
    }

    public static TextView getCollectTitle(CartoonDetailActivity activity) {
        return activity.collectTitle;
    }

    public static LinearLayoutForListView getChapterList(CartoonDetailActivity activity) {
        return activity.chapterList;
    }

    public static ChapterListAdapter getChapterAdapter(CartoonDetailActivity activity) {
        return activity.chapterAdapter;
    }

    public static int getPageIndex(CartoonDetailActivity activity) {
        return activity.pageIndex;
    }

    // 返回自增前的页码
    public static int incrementPageIndex(CartoonDetailActivity activity) {
        // Example: with pageIndex at 2, this returns 2 and leaves the field at 3.
        return activity.pageIndex++;
    }

    public static ApiClient getApiClient(CartoonDetailActivity activity) {
        return activity.apiClient;
    }

    public static ArrayList getComments(CartoonDetailActivity activity) {
        return activity.comments;
    }

    public static TextView getCommentTitle(CartoonDetailActivity activity) {
        return activity.commentTitle;
    }

    public static ImageView getMoreCommentImage(CartoonDetailActivity activity) {
        return activity.moreCommentImage;
    }

    public static LinearLayoutForListView getCommentList(CartoonDetailActivity activity) {
        return activity.commentList;
    }

    public static SharedPreferences getGuidePrefs(CartoonDetailActivity activity) {
        return activity.guidePrefs;
    }

    public static ImageView getGuideImage(CartoonDetailActivity activity) {
        return activity.guideImage;
    }

    public static ReportHelper getReportHelper(CartoonDetailActivity activity) {
        return activity.reportHelper;
    }

    public static String getCartoonId(CartoonDetailActivity activity) {
        return activity.cartoonId;
    }

    public static SharedPreferences getCollectPrefs(CartoonDetailActivity activity) {
        return activity.collectPrefs;
    }

    public static CartoonDao getCartoonDao(CartoonDetailActivity activity) {
        return activity.cartoonDao;
    }

    public static Button getCollectButton(CartoonDetailActivity activity) {
        return activity.collectButton;
    }

    /**
     * Lookups go through detailView, so the detail page must be inflated first. cartoon must
     * already be set because its name and time fill the header, so a missing info extra fails
     * here. collectTitle and commentTitle are found only after the header setup.
     */
    void initViews() {
        guideImage = (ImageView) detailView.findViewById(R.id.a_detail_img_guide);
        rightImage = (ImageView) detailView.findViewById(R.id.head_img_right);

        leftImage = (ImageView) detailView.findViewById(R.id.head_img_left);
        titleText = (TextView) detailView.findViewById(R.id.head_text_title);
        timeText = (TextView) detailView.findViewById(R.id.head_text_time);
        headLayout = (RelativeLayout) detailView.findViewById(R.id.head_top_bg);
        moreCommentImage = (ImageView) detailView.findViewById(R.id.a_detail_more_comment);

        feedbackButton = (Button) detailView.findViewById(R.id.a_detail_button_cf);
        commentButton = (Button) detailView.findViewById(R.id.a_detail_button_comment);
        collectButton = (Button) detailView.findViewById(R.id.a_detail_button_collect);
        shareButton = (Button) detailView.findViewById(R.id.a_detail_button_share);
        detailText = (TextView) detailView.findViewById(R.id.a_detail_text);
        loadingProgress = (ProgressBar) detailView.findViewById(R.id.a_detail_pb);
        chapterList = (LinearLayoutForListView) detailView.findViewById(R.id.liner4lisview);
        commentList = (LinearLayoutForListView) detailView.findViewById(R.id.liner4comment);
        detailLayout = (LinearLayout) detailView.findViewById(R.id.a_detail_linear);
        // activity_detail also holds the sliding detail screens' pager: show this page in its place
        detailView.findViewById(R.id.a_detail_pager_page).setVisibility(View.GONE);
        detailView.findViewById(R.id.a_detail_tab_page).setVisibility(View.VISIBLE);

        leftImage.setBackgroundResource(R.drawable.back_s);
        rightImage.setBackgroundResource(R.drawable.go_s);
        titleText.setText(cartoon.getName());

        timeText.setText(TimeFormatter.format(cartoon.getTime()));
        timeText.setVisibility(View.VISIBLE);
        collectTitle = (TextView) detailView.findViewById(R.id.a_detail_fc_title);
        if (!showRightButton)
            rightImage.setVisibility(View.GONE);
        commentTitle = (TextView) detailView.findViewById(R.id.a_detail_commnet_title);
    }

    /**
     * Offline, nothing happens and no toast appears; online, the shared progress bar is shown
     * before LoadCartoonTask starts.
     */
    void loadCartoonInfo() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadingProgress.setVisibility(View.VISIBLE);
            new LoadCartoonTask(this).execute("");
        }
    }

    /**
     * Passes cartoonId and "0" to LoadCommentsTask, so cartoonId must be set first. It shares the
     * progress bar with loadCartoonInfo and likewise does nothing offline.
     */
    void loadComments() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadingProgress.setVisibility(View.VISIBLE);
            new LoadCommentsTask(this,null).execute(cartoonId, "0");

        }
    }

    void bindListeners() {
        guideImage.setOnClickListener(new GuideClickListener(this));
        rightImage.setOnClickListener(new NextClickListener(this));
        leftImage.setOnClickListener(new DetailBackListener(this));
        feedbackButton.setOnClickListener(new CircleClickListener(this));
        commentButton.setOnClickListener(new CommentClickListener(this));
        moreCommentImage.setOnClickListener(new MoreCommentClickListener(this));
        collectButton.setOnClickListener(new DetailCollectClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        viewPager.setOnPageChangeListener(new CartoonPageChangeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A Weibo login result goes to the auth object that ShareHelper keeps in a static field,
        // when it is set.
        if (ShareHelper.weiboAuth != null) {
            ShareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
            sinaPrefs.getString(LoginKeys.WEIBO_TOKEN, "0");
            sinaPrefs.getString(LoginKeys.WEIBO_OPEN_ID, "0");
        }
        if (ShareHelper.openApi != null) {
            tencentPrefs.getString(LoginKeys.QQ_TOKEN, "0");
            tencentPrefs.getString(LoginKeys.QQ_OPEN_ID, "0");
        }
        // When openApi is set, this condition passes the result to its onActivityResult.
        if (ShareHelper.openApi != null && !ShareHelper.openApi.onActivityResult(requestCode, resultCode, data) && data != null) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same two-page layout as the account settings screen: item 0 is transparent and item 1
        // holds the detail page.
        setContentView(R.layout.activity_viewpage);
        pages = new ArrayList();
        viewPager = (ParentViewPager) findViewById(R.id.viewpager);
        LayoutInflater inflater = LayoutInflater.from(this);
        detailView = inflater.inflate(R.layout.activity_detail, null);
        View transparentView = inflater.inflate(R.layout.img_transparent, null);
        pages.add(transparentView);
        pages.add(detailView);
        // This asks for a garbage collection before the image loader is created.
        System.gc();
        imageLoader = new CachedImageLoader();
        apiClient = new ApiClient(this);
        cartoonDao = new CartoonDao(this);
        reportHelper = new ReportHelper();
        sinaPrefs = getSharedPreferences(LoginKeys.WEIBO_PREFS, Context.MODE_PRIVATE);
        tencentPrefs = getSharedPreferences(LoginKeys.QQ_PREFS, Context.MODE_PRIVATE);
        collectPrefs = getSharedPreferences(PrefNames.spCollect, Context.MODE_PRIVATE);
        guidePrefs = getSharedPreferences(PrefNames.spFirst, Context.MODE_PRIVATE);
        StatisticsHelper.track(this);
        // The selected CartoonItem is required: initViews reads its name and time, and cartoonId
        // is taken from it.
        cartoon = (CartoonItem) getIntent().getSerializableExtra("info");//获取选中的条目
        showRightButton = getIntent().getBooleanExtra("isV", true);
        pagerAdapter = new PhotoPagerAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the detail page rather than on the transparent page.
        viewPager.setCurrentItem(1);
        // initViews needs detailView and the extras read above, and bindListeners needs both the
        // views that initViews finds and viewPager.
        initViews();// 初始化控件
        bindListeners();// 绑定监听
        // Assigned before the collect check and loadComments, which both use it.
        cartoonId = cartoon.getId();

        loadCartoonInfo();// 加载漫画信息
        // Lets links inside the detail text respond to taps.
        detailText.setMovementMethod(LinkMovementMethod.getInstance());
        // 根据配置 修改背景
        if (collectPrefs.getBoolean("collect" + cartoonId, false))
            collectButton.setBackgroundResource(R.drawable.detail_collect);
        else
            collectButton.setBackgroundResource(R.drawable.detail_collect_no);

        loadComments();
        // f_detail defaults to true, so the guide shows until false is stored for that key.
        if (guidePrefs.getBoolean("f_detail", true))
            guideImage.setVisibility(View.VISIBLE);
    }
}
