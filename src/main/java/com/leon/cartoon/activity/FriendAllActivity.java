/*
 * Shows the same kind of pull-to-refresh friend list as FriendActivity, but inside a
 * ParentViewPager. Its two pages are a transparent image view at index 0 and the inflated
 * activity_friend layout at index 1. onCreate builds the pages and pager and opens on index 1,
 * then runs initViews, bindListeners and loadData, and finally registers network and refresh
 * receivers that onDestroy unregisters. activity_friend is not the content view, so every view
 * lookup goes through friendPage. loadData starts FriendAllLoadTask with "0" when a wifi or mobile
 * connection is up, and the static accessors expose private fields to code holding an instance.
 */
package com.leon.cartoon.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.cartoon.R;
import com.leon.commons.widget.ParentViewPager;
import com.leon.commons.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareHelper;
import unnamed.FriendAllBackClickListener;
import unnamed.FriendAllNetworkReceiver;
import unnamed.FriendAllRefreshReceiver;
import unnamed.FriendAllNoNetworkClickListener;
import unnamed.FriendAllRightClickListener;
import unnamed.FriendAllSinaClickListener;
import unnamed.FriendAllQqClickListener;
import unnamed.FriendAllStateChangeListener;
import unnamed.FriendAllItemClickListener;
import unnamed.FriendAllScrollListener;
import unnamed.FriendAllPageChangeListener;
import unnamed.FriendAllLoadTask;
import unnamed.FriendListAdapter;
import unnamed.PhotoPagerAdapter;
import unnamed.ActionConstants;
import unnamed.PrefNames;
import unnamed.ApiClient;
import unnamed.NetworkUtil;

public class FriendAllActivity extends BaseActivity {

	/**
	 * Each static accessor reads or writes one private field of the given instance; the setters
	 * return the value they just stored.
	 */
	public static ShareHelper getShareHelper(FriendAllActivity instance) {
		return instance.shareHelper;
	}

	public static FriendListAdapter setAdapter(FriendAllActivity instance, FriendListAdapter adapter) {
		instance.adapter = adapter;
		return instance.adapter;
	}

	public static boolean setFirstLoad(FriendAllActivity instance, boolean b) {
		instance.firstLoad = b;
		return instance.firstLoad;
	}

	public static ImageView getTopBg(FriendAllActivity instance) {
		return instance.topBg;
	}

	public static SharedPreferences getPrefs(FriendAllActivity instance) {
		return instance.prefs;
	}

	public static FriendListAdapter getAdapter(FriendAllActivity instance) {
		return instance.adapter;
	}

	public static boolean isFirstLoad(FriendAllActivity instance) {
		return instance.firstLoad;
	}

	public static RelativeLayout getNoFriendLayout(FriendAllActivity instance) {
		return instance.noFriendLayout;
	}

	public static ListView getListView(FriendAllActivity instance) {
		return instance.listView;
	}

	public static PullToRefreshListView getPullListView(FriendAllActivity instance) {
		return instance.pullListView;
	}

	public static ProgressBar getLoadProgress(FriendAllActivity instance) {
		return instance.loadProgress;
	}

	public static LinearLayout getLoadLayout(FriendAllActivity instance) {
		return instance.loadLayout;
	}
	/**
	 * pages holds the two page views in display order, which the pager adapter receives, so index
	 * 1 is friendPage.
	 */
	private ParentViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	private List pages;
	/**
	 * Root of the inflated activity_friend layout. It is not the activity's content view, so
	 * initViews searches this view instead.
	 */
	private View friendPage;
	private SharedPreferences prefs;
	private ListView listView;
	private PullToRefreshListView pullListView;
	private RelativeLayout noFriendLayout;
	/**
	 * Page size held as a string; loadData passes "0" to the task rather than this value.
	 */
	public String pageSize = "30";
	private boolean firstLoad = true;

	/**
	 * Raw, untyped lists that start empty; this class never adds to them or reads them itself.
	 */
	public ArrayList items = new ArrayList();

	public ArrayList pendingItems = new ArrayList();

	private RelativeLayout noNetworkLayout;
	private RelativeLayout loadingRel;
	private ImageView leftIcon;
	private ImageView rightIcon;
	private TextView titleText;
	private LinearLayout loadLayout;
	private ProgressBar loadProgress;

	private ImageView sinaIcon;
	private ImageView qqIcon;
	public ApiClient apiClient;

	private ImageView topBg;

	private ShareHelper shareHelper;
	private BroadcastReceiver networkReceiver;
	private BroadcastReceiver refreshReceiver;
	private FriendListAdapter adapter;
	
	/**
	 * Text view for the empty-list message; initViews sets its text.
	 */
	private TextView noTextView;

	/**
	 * Must run after onCreate inflates friendPage, because every lookup here dereferences it.
	 */
	public void initViews() {
		noNetworkLayout = (RelativeLayout) friendPage
				.findViewById(R.id.no_network);
		noFriendLayout = (RelativeLayout) friendPage
				.findViewById(R.id.rela_no_fc);
		loadingRel = (RelativeLayout) friendPage.findViewById(R.id.loading_rel);

		leftIcon = (ImageView) friendPage.findViewById(R.id.head_img_left);
		rightIcon = (ImageView) friendPage.findViewById(R.id.head_img_right);
		titleText = (TextView) friendPage.findViewById(R.id.head_text_title);
		noTextView = (TextView) friendPage.findViewById(R.id.no_text);
		// Only the left icon gets a drawable here; rightIcon keeps the background from the layout,
		// whereas FriendActivity sets the right one.
		leftIcon.setBackgroundResource(R.drawable.back_s);
		titleText.setText("未关注漫友圈列表");
		noTextView.setText("没有更多漫友圈,请稍后再来");

		loadProgress = (ProgressBar) friendPage.findViewById(R.id.load_progress);
		loadLayout = (LinearLayout) friendPage
				.findViewById(R.id.load_linear_data);

		sinaIcon = (ImageView) friendPage.findViewById(R.id.loading_img_sina);
		qqIcon = (ImageView) friendPage.findViewById(R.id.loading_img_qq);

		pullListView = (PullToRefreshListView) friendPage
				.findViewById(R.id.pull_container);
		listView = pullListView.getList();

		// Only a header is added here, with no footer, unlike FriendActivity. topBg is kept so
		// loadData can hide it when no load can start.
		View topView = LayoutInflater.from(this).inflate(R.layout.top_bg, null);
		topBg = (ImageView) topView.findViewById(R.id.top_img_bg);
		listView.addHeaderView(topView);

	}

	/**
	 * The same bindings as FriendActivity plus a page-change listener on the pager, which requires
	 * onCreate to have set viewPager first.
	 */
	public void bindListeners() {
		leftIcon.setOnClickListener(new FriendAllBackClickListener(this));
		noNetworkLayout.setOnClickListener(new FriendAllNoNetworkClickListener(this));
		rightIcon.setOnClickListener(new FriendAllRightClickListener(this));
		sinaIcon.setOnClickListener(new FriendAllSinaClickListener(this));
		qqIcon.setOnClickListener(new FriendAllQqClickListener(this));

		pullListView.setOnChangeStateListener(new FriendAllStateChangeListener(this));
		listView.setOnItemClickListener(new FriendAllItemClickListener(this));
		listView.setOnScrollListener(new FriendAllScrollListener(this));
		
		viewPager.setOnPageChangeListener(new FriendAllPageChangeListener(this));
	}

	/**
	 * Enters the loading state, then branches on connectivity. With wifi or mobile up, the task
	 * starts with "0" as its only parameter. Online with neither connection, a toast shows and
	 * topBg hides while the progress stays visible. Offline, the progress hides and the no-network
	 * layout shows.
	 */
	public void loadData() {
		listView.setVisibility(View.VISIBLE);
		loadingRel.setVisibility(View.GONE);
		loadLayout.setVisibility(View.VISIBLE);
		loadProgress.setVisibility(View.VISIBLE);

		if (NetworkUtil.isNetworkAvailable(this)) {
			noNetworkLayout.setVisibility(View.GONE);
			if (NetworkUtil.isWifiConnected(this)
					|| NetworkUtil.isMobileConnected(this)) {
				new FriendAllLoadTask(this, null).execute("0");
			} else {
				Toast.makeText(this, "Wifi-no", Toast.LENGTH_SHORT).show();
				topBg.setVisibility(View.INVISIBLE);
			}
		} else {
			Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
			loadLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
			topBg.setVisibility(View.INVISIBLE);
		}

	}

	void initNetworkReceiver() {
		networkReceiver = new FriendAllNetworkReceiver(this);
	}

	void initRefreshReceiver() {
		refreshReceiver = new FriendAllRefreshReceiver(this);
	}

	/**
	 * Passes each activity result to weiboAuth while it is non-null. shareHelper itself is set in
	 * onCreate before any result can arrive.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (shareHelper.weiboAuth != null) {
			shareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
		}
		if (shareHelper.openApi != null) {
		}
		// && order means openApi.onActivityResult is called only when openApi is non-null, and
		// data is checked only after that call returns false.
		if (shareHelper.openApi != null && !shareHelper.openApi.onActivityResult(requestCode, resultCode, data)
				&& data != null) {

		}

	}

	/**
	 * setCurrentItem(1) follows setAdapter because the pager needs its pages before one can be
	 * selected. Pages were added transparent first and friendPage second, so index 1 opens on the
	 * list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpage);
		pages = new ArrayList();
		viewPager = (ParentViewPager) findViewById(R.id.viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent; it becomes a pager page through the pages list.
		friendPage = inflater.inflate(R.layout.activity_friend, null);
		View imgTransparent = inflater.inflate(R.layout.img_transparent, null);
		pages.add(imgTransparent);
		pages.add(friendPage);
		apiClient = new ApiClient(this);
		shareHelper = new ShareHelper(this, this);
		prefs = getSharedPreferences(PrefNames.spNewNum,
				Context.MODE_PRIVATE);
		// The adapter receives the pages list itself, so that list's order decides the page
		// indexes.
		pagerAdapter = new PhotoPagerAdapter(this, pages);
		viewPager.setAdapter(pagerAdapter);
		
		viewPager.setCurrentItem(1);
		initViews();
		bindListeners();
		loadData();

		// Registered after loadData; receiver callbacks arrive on the main thread, so none runs
		// before onCreate returns.
		initNetworkReceiver();
		IntentFilter networkFilter = new IntentFilter(
				ActionConstants.NETWORK_ACTION);
		// onDestroy unregisters these receivers.
		registerReceiver(networkReceiver, networkFilter);

		initRefreshReceiver();
		IntentFilter refreshFilter = new IntentFilter(
				ActionConstants.FRIEND_REFRESH_ACTION);
		registerReceiver(refreshReceiver, refreshFilter);

	}

	/**
	 * Unregisters both receivers from onCreate before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(networkReceiver);
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
	
	/**
	 * Unlike FriendActivity, key events go to the base class, so its default handling still
	 * applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
