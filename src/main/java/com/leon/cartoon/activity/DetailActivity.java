/*
 * Shows one comic from the static ComicListFragment.comics list in a ViewPager and handles the
 * bottom bar actions for the comic on screen. onCreate reads the start index "p" from the intent,
 * picks that item as comic and comicId, and hands the same static list to a ComicPagerAdapter.
 * Clicks go to DetailClickListener instances tagged with the clicked view's id, and page changes
 * go to DetailPageListener. These helpers reach back into the activity through its public fields,
 * its static accessors and methods such as refreshStatus, like, share, toggleCollect and
 * loadMoreComics. Like and collect state persist per comic id in SharedPreferences. Network work
 * is passed to background threads and tasks.
 */
package com.leon.cartoon.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.cartoon.R;

import java.util.ArrayList;

import unnamed.AnalyticsAgent;
import unnamed.ShareHelper;
import unnamed.DetailPageListener;
import unnamed.SaveCollectThread;
import unnamed.CancelCollectThread;
import unnamed.CollectHandler;
import unnamed.FetchMoreComicsTask;
import unnamed.DetailClickListener;
import unnamed.ReportTask;
import unnamed.ComicPagerAdapter;
import unnamed.ComicListFragment;
import unnamed.BroadcastActions;
import unnamed.PrefNames;
import unnamed.CartoonDao;
import unnamed.CartoonItem;
import unnamed.LoginState;
import unnamed.ApiClient;
import unnamed.CommentDialogs;
import unnamed.FloatTextHelper;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;

/**
 * Comic detail screen that pages through ComicListFragment.comics. The static getters and
 * setters give helper listeners, threads and tasks access to private state, so those helpers share
 * this activity's lifetime and must not outlive it.
 */
public class DetailActivity extends FragmentActivity {

    // 点赞的SharedPreferences
    private SharedPreferences likePrefs;
    // 收藏的SharedPreferences
    public SharedPreferences collectPrefs;
    // 是否第一次进入漫画
    public SharedPreferences guidePrefs;
    // 引导layout
    public LinearLayout guideLayout;
    // 请求url
    public ApiClient apiClient;
    // 标题左边图片
    private ImageView leftImage;
    // 标题左边文字
    private TextView titleText;
    // 标题右边图片
    private ImageView rightImage;
    // viewpager
    private ViewPager pager;
    // 底部评论文字
    private TextView commentText;
    // 底部赞文字
    private TextView likeText;
    // 底部分享按钮
    private ImageView shareImage;
    // 底部收藏按钮
    public ImageView collectImage;

    // viewpager的适配器
    public ComicPagerAdapter pagerAdapter;
    //viewpager当前所处的position
    public int position;
    //当前所在的漫画id
    public String comicId;
    //viewpager得到的数据集合
    public ArrayList pageList;
    // 每次请求的数目
    public String pageSize = "10";

    // 当前所在的漫画
    public CartoonItem comic;

    /**
     * Replaced on every share() call, so readers through getCommentDialogs see whichever dialog
     * helper was created last, or null before the first share.
     */
    public CommentDialogs commentDialogs;

    // 网络缓存数据库
    public CartoonDao cartoonDao;

    /**
     * 得到viewpager当前position
     */
    public static int getPosition(DetailActivity activity) {
        return activity.position;
    }

    /**
     * 设置viewpager当前position
     */
    public static int setPosition(DetailActivity activity, int position) {
        // Returns the assigned value so a caller can set and read in one expression. No bounds
        // check is made, so the caller must keep position inside the adapter's range.
        return activity.position = position;
    }

    /**
     * 设置当前所在漫画id
     */
    public static String setComicId(DetailActivity activity, String comicId) {
        // Only assigns the field. refreshStatus reads both comicId and comic, so set both before
        // calling it, or the collect icon and the counters can come from different comics.
        return activity.comicId = comicId;
    }

    /**
     * 设置viewpager中得到的数据集合
     */
    public static ArrayList setPageList(DetailActivity activity, ArrayList pageList) {
        return activity.pageList = pageList;
    }

    /**
     * 设置当前的漫画
     */
    public static CartoonItem setComic(DetailActivity activity, CartoonItem comic) {
        return activity.comic = comic;
    }

    /**
     * 设置分享
     */
    public static CommentDialogs setCommentDialogs(DetailActivity activity, CommentDialogs dialogs) {
        return activity.commentDialogs = dialogs;
    }

    /**
     * 获得当前的漫画
     */
    public static CartoonItem getComic(DetailActivity activity) {
        return activity.comic;
    }

    /**
     * 获得第一次进入漫画的提示
     */
    public static LinearLayout getGuideLayout(DetailActivity activity) {
        return activity.guideLayout;
    }

    /**
     * 获得第一次进入漫画的状态
     */
    public static SharedPreferences getGuidePrefs(DetailActivity activity) {
        return activity.guidePrefs;
    }

    /**
     * 得到分享
     */
    public static CommentDialogs getCommentDialogs(DetailActivity activity) {
        return activity.commentDialogs;
    }

    /**
     * 得到当前所在漫画的的id
     */
    public static String getComicId(DetailActivity activity) {
        return activity.comicId;
    }

    /**
     * 获取网络请求
     */
    public static ApiClient getApiClient(DetailActivity activity) {
        return activity.apiClient;
    }

    /**
     * 获得收藏的sp
     */
    public static SharedPreferences getCollectPrefs(DetailActivity activity) {
        return activity.collectPrefs;
    }

    /**
     * 得到缓存数据库
     */
    public static CartoonDao getCartoonDao(DetailActivity activity) {
        return activity.cartoonDao;
    }

    /**
     * 获得底部收藏按钮
     */
    public static ImageView getCollectImage(DetailActivity activity) {
        return activity.collectImage;
    }

    /**
     * 获得viewpager每次加载的item数
     */
    public static String getPageSize(DetailActivity activity) {
        return activity.pageSize;
    }

    /**
     * 获得viewpager中所在的当前的list
     */
    public static ArrayList getPageList(DetailActivity activity) {
        return activity.pageList;
    }

    /**
     * 获得pagerAdapter
     */
    public static ComicPagerAdapter getPagerAdapter(DetailActivity activity) {
        return activity.pagerAdapter;
    }

    /**
     * Built during construction, before onCreate runs, so CollectHandler receives this activity
     * while every view and preference field is still null.
     */
    public Handler handler = new CollectHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // 初始化sp和缓存数据库
        likePrefs = getSharedPreferences(PrefNames.spLike, Context.MODE_PRIVATE);
        collectPrefs = getSharedPreferences(PrefNames.spCollect, Context.MODE_PRIVATE);
        guidePrefs = getSharedPreferences(PrefNames.spFirst, Context.MODE_PRIVATE);
        cartoonDao = new CartoonDao(this);
        // Index into ComicListFragment.comics, and 0 when the extra is absent. The same value
        // picks comic here and the starting page below.
        position = getIntent().getIntExtra("p", 0);
        // With a null or empty list, finish() does not end onCreate, so the else branch is what
        // keeps the views, adapter and listeners from being set up. comic, apiClient and
        // pagerAdapter stay null in that case.
        if (ComicListFragment.comics == null || ComicListFragment.comics.size() == 0) {
            finish();
        } else {
            // comic and comicId must be set before findViews, because findViews ends with
            // refreshStatus, which reads both.
            comic = (CartoonItem) ComicListFragment.comics.get(position);
            apiClient = new ApiClient(this);
            comicId = comic.getCartoonId();
            findViews();
            // The adapter is given ComicListFragment.comics, the same list that loadMoreComics
            // reads its last id from.
            pagerAdapter = new ComicPagerAdapter(this, getSupportFragmentManager(), ComicListFragment.comics);
            pager.setAdapter(pagerAdapter);
            // Must come after setAdapter. It opens on the same position that chose comic, so the
            // page shown and the bottom bar agree at start.
            pager.setCurrentItem(position);
            // Listeners are bound only after findViews and the adapter, so every view they attach
            // to is already non-null.
            bindListeners();
        }
    }

    void findViews() {
        leftImage = (ImageView) findViewById(R.id.head_img_left);
        rightImage = (ImageView) findViewById(R.id.head_img_right);
        titleText = (TextView) findViewById(R.id.head_text_title);

        pager = (ViewPager) findViewById(R.id.pager);

        commentText = (TextView) findViewById(R.id.text_a_detail_comment);
        likeText = (TextView) findViewById(R.id.text_a_detail_like);
        shareImage = (ImageView) findViewById(R.id.img_a_detail_share);
        collectImage = (ImageView) findViewById(R.id.img_a_detail_collect);

        guideLayout = (LinearLayout) findViewById(R.id.linear_detail_yd);
        // A missing "f_detail" key counts as true, so the guide stays visible on each visit until
        // false is stored under that key.
        if (guidePrefs.getBoolean("f_detail", true))
            guideLayout.setVisibility(View.VISIBLE);

        titleText.setText("漫画长栏");
        leftImage.setBackgroundResource(R.drawable.back_s);
        rightImage.setBackgroundResource(R.drawable.refresh);
        // The refresh icon is hidden, so the listener attached to it in bindListeners gets no taps
        // while it stays GONE.
        rightImage.setVisibility(View.GONE);

        refreshStatus();
    }

    /**
     * 刷新标签状态
     */
    public void refreshStatus() {
        // 判断当前是否收藏并加以相应的显示
        if (collectPrefs.getBoolean("collect" + comicId, false)) {
            // The key is "collect" plus the id, so comic id "42" is looked up under "collect42".
            // An absent key means not collected.
            collectImage.setBackgroundResource(R.drawable.detail_collect_up);
        } else {
            collectImage.setBackgroundResource(R.drawable.detail_collect);
        }
        // Appending "" turns the number into a String. TextView.setText(int) would treat a bare
        // int as a resource id.
        likeText.setText(comic.getRank() + "");
        commentText.setText(comic.getCommentCount() + "");
    }

    void bindListeners() {
        // 监听标题栏左边
        leftImage.setOnClickListener(new DetailClickListener(this,R.id.head_img_left));
        // 监听标题栏右边
        rightImage.setOnClickListener(new DetailClickListener(this,R.id.head_img_right));
        // 评论
        commentText.setOnClickListener(new DetailClickListener(this,R.id.text_a_detail_comment));
        // 点赞
        likeText.setOnClickListener(new DetailClickListener(this,R.id.text_a_detail_like));
        // 分享
        shareImage.setOnClickListener(new DetailClickListener(this,R.id.img_a_detail_share));
        // 收藏
        collectImage.setOnClickListener(new DetailClickListener(this,R.id.img_a_detail_collect));
        // 第一次点击引导
        guideLayout.setOnClickListener(new DetailClickListener(this,R.id.linear_detail_yd));
        // 分页加载监听
        pager.setOnPageChangeListener(new DetailPageListener(this));
    }

    /**
     * 以集合中最后一条漫画的id发起请求
     */
    public void loadMoreComics() {
        // The offline case shows a toast. With a null or empty list, nothing is requested and no
        // message is shown.
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (ComicListFragment.comics != null && ComicListFragment.comics.size() > 0) {
                // 获取集合中最后一条漫画的id
                String lastId = ((CartoonItem) ComicListFragment.comics
                        .get(ComicListFragment.comics.size() - 1)).getCartoonId();
                // The request is keyed by the id of the last item. For a 10-item list that is the
                // item at index 9.
                new FetchMoreComicsTask(this).execute(lastId);
            }
        } else {
            ToastUtil.show(this, getResources().getString(R.string.no_network)
                    .toString());
        }
    }

    /**
     * 点击分享
     */
    public void share() {
        // Network is checked first, then login. A logged-out user gets the login dialog instead of
        // the reply dialog.
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (LoginState.isLoggedIn(this)) {
                commentDialogs = new CommentDialogs();
                commentDialogs.showReplyDialog(this, this, comic);
            } else {
                CommentDialogs
                        .showLoginDialog(this, this);
            }
        } else {
            ToastUtil.show(this, getResources().getString(R.string.no_network)
                    .toString());
        }
    }

    /**
     * 点击like按钮
     */
    public void like() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Likes are limited to one per comic through the key PrefNames.likeId + comicId in
            // likePrefs. Only this method reads or writes that key.
            if (!likePrefs.getBoolean(PrefNames.likeId + comicId, false)) {
                FloatTextHelper.show(this, likeText, "Like" + "漫画" + "+1");
                // The flag is stored before the counter changes and before the report task starts,
                // so a second tap takes the "already liked" branch even if the report fails.
                likePrefs.edit().putBoolean(PrefNames.likeId + comicId, true)
                        .commit();
                // The rank is raised on the local CartoonItem and shown at once, for example 7
                // becomes 8, without waiting for the server.
                comic.setRank(comic.getRank() + 1);
                likeText.setText(comic.getRank() + "");
                // The broadcast carries no extras, so receivers get only the action.
                sendBroadcast(new Intent(BroadcastActions.huaAction));
                new ReportTask(this).execute(comicId);
            } else {
                FloatTextHelper.show(this, likeText, "已喜欢过!");
            }
        } else {
            ToastUtil.show(this, getResources().getString(R.string.no_network)
                    .toString());
        }
    }

    /**
     * 点击收藏按钮
     */
    public void toggleCollect() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (LoginState.isLoggedIn(this)) {
                // The icon is switched before the thread runs, and this method does not write the
                // collect flag itself. Until the flag is stored under "collect"+comicId,
                // refreshStatus would show the old state.
                if (!collectPrefs.getBoolean("collect" + comicId, false)) {
                    collectImage.setBackgroundResource(R.drawable.detail_collect_up);
                    new SaveCollectThread(this).start();
                } else {
                    collectImage.setBackgroundResource(R.drawable.detail_collect);
                    new CancelCollectThread(this).start();
                }
            } else {
                CommentDialogs
                        .showLoginDialog(this, this);
            }
        } else {
            // Unlike the other methods, the offline case here shows a literal text through Toast
            // instead of the R.string.no_network message.
            Toast.makeText(this, "没网络链接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new instance is not kept. The lines after it read ShareHelper's static weiboAuth and
        // openApi fields, and each is null-checked before use.
        new ShareHelper(this, this);
        // 将结果转交给分享组件处理
        if (ShareHelper.weiboAuth != null) {
            ShareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
        }
        if (ShareHelper.openApi != null) {
            // If openApi reports that it handled the result, the method returns at once.
            if (ShareHelper.openApi.onActivityResult(requestCode,
                    resultCode, data)) {
                return;
            }
        }
        if (data == null) {
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Selects the row after the current page in the static list view, for example row 4
            // when leaving page 3. ComicListFragment.listView must be non-null at this point.
            ComicListFragment.listView.setSelection(position + 1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with AnalyticsAgent.onResume in onResume, so each visible period is reported with
        // a start and an end.
        AnalyticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }
}
