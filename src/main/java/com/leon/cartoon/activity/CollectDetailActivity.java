/*
 * Shows collected cartoons in a pager, using the index from the intent extra "p" into the static
 * collect list. onCreate finishes at once when that list is null or empty; otherwise it takes
 * currentItem and itemId from the index, then runs initViews, fills the pager and binds listeners,
 * in that order. Like, share and collect act on currentItem and itemId, and refreshStatus redraws
 * the collect icon and the counts from collectPrefs and currentItem. The static accessor pairs
 * expose currentItem, itemId, position and other fields to code outside the class.
 */
package com.leon.cartoon.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.cartoon.R;

import unnamed.ApiClient;
import unnamed.BroadcastActions;
import unnamed.CollectListFragment;
import unnamed.CollectRemoveHandler;
import unnamed.CollectThread2;
import unnamed.CommentDialogs;
import unnamed.DeleteCollectTask;
import unnamed.DetailActionClickListener;
import unnamed.CollectDetailPageListener;
import unnamed.DetailPagerAdapter;
import unnamed.CartoonItem;
import unnamed.FloatTextHelper;
import unnamed.CartoonDao;
import unnamed.LoginState;
import unnamed.NetworkUtil;
import unnamed.PrefNames;
import unnamed.ShareHelper;
import unnamed.ToastUtil;
import unnamed.UncollectThread2;

/**
 * Detail pager for collected items; the list and current index come from the static
 * CollectListFragment.collects, not from the intent.
 */
public class CollectDetailActivity extends FragmentActivity {

    /**
     * Found in initViews and given its adapter in onCreate afterwards, so initViews must run
     * first.
     */
    private ViewPager pager;
    private DetailPagerAdapter pagerAdapter;
    // 每页加载的漫画数
    private String pageSize = "10";
    // 喜欢数和评论数
    private TextView likeText, commentText, titleText;
    // 头部左右图标
    private ImageView headLeftImage,headRightImage;
    // 转发和收藏
    private ImageView shareButton,collectButton;
    // 喜欢SharedPreferences
    private SharedPreferences likePrefs;
    // 收藏SharedPreferences
    private SharedPreferences collectPrefs;
    // 登录、回复和分享对话框
    private CommentDialogs commentDialogs;
    // 当前发布内容
    private CartoonItem currentItem;
    // 网络请求
    private ApiClient apiClient;

    // 当前发布内容所在位置
    private int position;
    // 当前漫画ID
    private String itemId;

    // 数据加载器（分享/收藏缓存）
    private CartoonDao cartoonDao;

    // UI流程Handler
    public Handler uiHandler = new CollectRemoveHandler(this);

    /**
     * 刷新状态
     */
    public void refreshStatus(){
        // The key is "collect" plus itemId, defaulting to false; itemId is set in onCreate before
        // initViews calls this, and a null itemId would give the key "collectnull".
        if(collectPrefs.getBoolean("collect"+itemId, false)){
            // 已收藏
            collectButton.setBackgroundResource(R.drawable.detail_collect_up);
        } else {
            // 未收藏
            collectButton.setBackgroundResource(R.drawable.detail_collect);
        }
        // 更新喜欢和评论数
        likeText.setText("" + currentItem.getRank());
        // Counts are joined to "" to make strings, because setText with a bare int would treat the
        // number as a resource id.
        commentText.setText("" + currentItem.getCommentCount());
    }

    /**
     * Initialize views
     */
    void initViews(){
        // 头部图标
        headLeftImage = (ImageView) findViewById(R.id.head_img_left);
        // The title icons get backgrounds, not image sources, further down.
        headRightImage = (ImageView) findViewById(R.id.head_img_right);
        // 标题文字
        titleText = (TextView) findViewById(R.id.head_text_title);
        // 漫画图片
        pager = (ViewPager) findViewById(R.id.pager);
        // 底部评论
        commentText = (TextView) findViewById(R.id.text_a_detail_comment);
        // 底部喜欢
        likeText = (TextView) findViewById(R.id.text_a_detail_like);
        // 底部分享
        shareButton = (ImageView) findViewById(R.id.img_a_detail_share);
        // 底部收藏
        collectButton = (ImageView) findViewById(R.id.img_a_detail_collect);
        // 更新标题
        titleText.setText("日记详情");
        headLeftImage.setBackgroundResource(R.drawable.back_s);
        // The right icon only gets a drawable here; its click goes to DetailActionClickListener
        // with its own view id.
        headRightImage.setBackgroundResource(R.drawable.refresh);
        // 刷新
        refreshStatus();
    }

    /**
     * Bind listeners
     */
    void bindListeners() {
        // Title left icon listener
        headLeftImage.setOnClickListener(new DetailActionClickListener(this,R.id.head_img_left));
        // Title right icon listener
        headRightImage.setOnClickListener(new DetailActionClickListener(this,R.id.head_img_right));
        // Comment listener
        commentText.setOnClickListener(new DetailActionClickListener(this,R.id.text_a_detail_comment));
        // Like listener
        likeText.setOnClickListener(new DetailActionClickListener(this,R.id.text_a_detail_like));
        // Share listener
        shareButton.setOnClickListener(new DetailActionClickListener(this,R.id.img_a_detail_share));
        // Collect listener
        collectButton.setOnClickListener(new DetailActionClickListener(this,R.id.img_a_detail_collect));
        // ViewPager paging listener
        pager.setOnPageChangeListener(new CollectDetailPageListener(this));
    }

    /**
     * 分享漫画
     */
    public void share() {
        // Network is checked first, then login; each failing check ends with a toast or the login
        // dialog, and sharing itself needs both.
        if (NetworkUtil.isNetworkAvailable(CollectDetailActivity.this)) {
            // Checked with our backend
            if (LoginState.isLoggedIn(CollectDetailActivity.this)) {
                // If already logged in to our backend, show share dialog
                commentDialogs = new CommentDialogs();
                // A new CommentDialogs is made on each share and kept in the field, which
                // getCommentDialogs then returns.
                commentDialogs.showReplyDialog(CollectDetailActivity.this, CollectDetailActivity.this, currentItem);
            } else {
                // If not logged in to our backend, show login dialog
                CommentDialogs.showLoginDialog(CollectDetailActivity.this, CollectDetailActivity.this);
            }
        } else {
            // The message text comes from the no_network string resource.
            ToastUtil.show(CollectDetailActivity.this, CollectDetailActivity.this.getResources().getString(R.string.no_network).toString());
        }
    }

    /**
     * 喜欢此精灵
     */
    public  void likeItem(){
        // The like is recorded once per item: after the key PrefNames.likeId plus itemId is true,
        // later taps only show the second floating text.
        if(NetworkUtil.isNetworkAvailable(this)){
            // 检查是否已经喜欢过
            if(!likePrefs.getBoolean(PrefNames.likeId + itemId, false)){
                // 未喜欢过
                // 增加喜欢数显示
                FloatTextHelper.show(this, likeText, "宝贝儿棒棒的!+1");
                // 保存到SharedPreferences
                likePrefs.edit()
                        .putBoolean(PrefNames.likeId + itemId, true)
                        .commit();
                // 增加喜欢数量
                currentItem.setRank(currentItem.getRank()+1);
                // The count rises locally before any server call, for example a rank of 12 shows
                // 13 at once, and the broadcast below goes out with that change.
                likeText.setText("" + currentItem.getRank());
                // 广播喜欢数变化
                sendBroadcast(new Intent(BroadcastActions.huaAction));

                // 向服务器发送请求
                new DeleteCollectTask(this).execute(itemId);

            } else {
                // 已喜欢过
                FloatTextHelper.show(this, likeText, "给宝贝加过油了!");
            }
        } else {
            // Without a network nothing is stored and the count does not change.
            ToastUtil.show(this, this.getResources().getString(R.string.no_network).toString());
        }
    }

    /**
     * 收藏此漫画
     */
    public void toggleCollect(){
        // The icon switches at once, before the background thread runs; the thread is chosen by
        // the stored collect flag, and this method itself does not write collectPrefs.
        if(NetworkUtil.isNetworkAvailable(this)){
            // 检查是否已经登录
            if(LoginState.isLoggedIn(this)){
                // 已经登录
                if (!collectPrefs.getBoolean("collect" + itemId, false)) {
                    // 更新收藏按钮样式
                    collectButton.setBackgroundResource(R.drawable.detail_collect_up);
                    // Chosen when "collect" plus itemId is false or missing.
                    new CollectThread2(this).start();
                } else {
                    // 更新收藏按钮样式
                    collectButton.setBackgroundResource(R.drawable.detail_collect);
                    // Chosen when the flag is already true.
                    new UncollectThread2(this).start();
                }
            } else {
                // 未登录，显示登录对话框
                CommentDialogs.showLoginDialog(this,this);
            }
        } else {
            ToastUtil.show(CollectDetailActivity.this, CollectDetailActivity.this.getResources().getString(R.string.no_network).toString());
        }
    }

    /**
     * 处理返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login result is handled here in the same way as elsewhere, but no backend login call
        // is made.
        super.onActivityResult(requestCode, resultCode, data);
        /* 处理登录页面返回结果 */
        new ShareHelper(this, this);
        if(ShareHelper.weiboAuth != null){
            // The first platform's callback gets the result unchanged.
            ShareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
        }
        if(ShareHelper.openApi != null){
        }
        // The && short-circuits, so openApi.onActivityResult runs only when openApi is not null.
        if(ShareHelper.openApi != null && !ShareHelper.openApi.onActivityResult(requestCode, resultCode, data)) {
            if(data != null){
            }
        }
    }

    /**
     * Activity onCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preferences and the loader are set up before the empty-list check, so they exist
        // even when the activity finishes at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // 初始化用户喜欢SharedPreferences
        likePrefs = getSharedPreferences(PrefNames.spLike, Activity.MODE_PRIVATE);
        // 初始化用户收藏SharedPreferences
        collectPrefs = getSharedPreferences(PrefNames.spCollect,Activity.MODE_PRIVATE);
        // 初始话数据加载器
        cartoonDao = new CartoonDao(this);
        // 获取当前漫画位置
        position = getIntent().getIntExtra("p", 0);
        // finish() does not return from onCreate, so the else branch is what keeps setup from
        // running when the list is null or empty.
        if(CollectListFragment.collects == null || CollectListFragment.collects.size() == 0){
            finish();
        } else {
            // 当前漫画内容
            currentItem = (CartoonItem) CollectListFragment.collects.get(position);
            // 网络请求
            apiClient = new ApiClient(this);
            // 当前漫画ID
            itemId = currentItem.getCartoonId();
            // 初始化视图
            initViews();
            // 初始化ViewPager并且装载
            pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager(), CollectListFragment.collects);
            // The adapter gets the same static list, so a pager index and a list index refer to
            // the same item.
            pager.setAdapter(pagerAdapter);
            // The pager's page and currentItem start aligned on position; CollectDetailPageListener
            // is bound afterwards, so this initial jump does not notify it.
            pager.setCurrentItem(position);
            // 绑定监听器
            bindListeners();
        }
    }

    /**
     * onKeyDown
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On back, the static list view in CollectListFragment scrolls to the current
            // position, so the list shows the item last viewed here.
            CollectListFragment.listView.setSelection(position);
            this.finish();
        }
        // Default key handling also runs for back, after finish.
        return super.onKeyDown(keyCode, event);
    }

    public static ApiClient getApiClient(CollectDetailActivity activity) {
        return activity.apiClient;
    }

    public static SharedPreferences getCollectPrefs(CollectDetailActivity activity) {
        return activity.collectPrefs;
    }

    public static CartoonItem getCurrentItem(CollectDetailActivity activity) {
        return activity.currentItem;
    }

    /**
     * refreshStatus reads currentItem and itemId, so the counts and collect icon only show a new
     * value after it runs again.
     */
    public static CartoonItem setCurrentItem(CollectDetailActivity activity, CartoonItem currentItem) {
        activity.currentItem = currentItem;
        return currentItem;
    }

    public static CartoonDao getCartoonDao(CollectDetailActivity activity) {
        return activity.cartoonDao;
    }

    public static String getItemId(CollectDetailActivity activity) {
        return activity.itemId;
    }

    public static String setItemId(CollectDetailActivity activity, String itemId) {
        activity.itemId = itemId;
        return itemId;
    }

    public static CommentDialogs getCommentDialogs(CollectDetailActivity activity) {
        return activity.commentDialogs;
    }

    public static CommentDialogs setCommentDialogs(CollectDetailActivity activity, CommentDialogs commentDialogs) {
        activity.commentDialogs = commentDialogs;
        return commentDialogs;
    }

    public static DetailPagerAdapter getPagerAdapter(CollectDetailActivity activity) {
        return activity.pagerAdapter;
    }

    public static int getPosition(CollectDetailActivity activity) {
        return activity.position;
    }

    /**
     * position is read again by onKeyDown, so updating it keeps the list selection in step with
     * the page shown.
     */
    public static int setPosition(CollectDetailActivity activity, int position) {
        activity.position = position;
        return position;
    }
}
