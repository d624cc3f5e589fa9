/*
 * Shows a pull-to-refresh list of friend-circle posts built from the activity_friend layout.
 * onCreate creates the ApiClient, ShareHelper and preferences, then runs initViews, bindListeners
 * and loadData in that order, because the later two use the views that initViews looks up. It then
 * registers a network receiver and a refresh receiver, and onDestroy unregisters both. loadData
 * checks connectivity and either starts FriendLoadTask or shows the no-network layout. The
 * listeners, receivers and task are each built with this activity, and the static accessors let
 * code holding an instance reach its private views, adapter, preferences, share helper and
 * first-load flag.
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
import com.leon.commons.widget.PullToRefreshListView;

import java.util.ArrayList;

import unnamed.ShareHelper;
import unnamed.FriendBackClickListener;
import unnamed.FriendRefreshReceiver;
import unnamed.FriendRightClickListener;
import unnamed.FriendNoNetworkClickListener;
import unnamed.FriendSinaClickListener;
import unnamed.FriendQqClickListener;
import unnamed.FriendStateChangeListener;
import unnamed.FriendItemClickListener;
import unnamed.FriendScrollListener;
import unnamed.FriendNetworkReceiver;
import unnamed.FriendLoadTask;
import unnamed.FriendListAdapter;
import unnamed.ActionConstants;
import unnamed.PrefNames;
import unnamed.ApiClient;
import unnamed.NetworkUtil;

public class FriendActivity extends BaseActivity {

	/**
	 * Each static accessor reads or writes one private field of the given instance. The setters
	 * return the value just stored, so setAdapter(a, x) returns x.
	 */
	public static ShareHelper getShareHelper(FriendActivity instance) {
		return instance.shareHelper;
	}

	public static FriendListAdapter setAdapter(FriendActivity instance, FriendListAdapter adapter) {
		instance.adapter = adapter;
		return instance.adapter;
	}

	/**
	 * firstLoad starts true, and this setter is the only place in this class that changes it.
	 */
	public static boolean setFirstLoad(FriendActivity instance, boolean b) {
		instance.firstLoad = b;
		return instance.firstLoad;
	}

	public static ImageView getTopBg(FriendActivity instance) {
		return instance.topBg;
	}

	public static SharedPreferences getPrefs(FriendActivity instance) {
		return instance.prefs;
	}

	public static FriendListAdapter getAdapter(FriendActivity instance) {
		return instance.adapter;
	}

	public static boolean isFirstLoad(FriendActivity instance) {
		return instance.firstLoad;
	}

	public static RelativeLayout getNoFriendLayout(FriendActivity instance) {
		return instance.noFriendLayout;
	}

	public static ListView getListView(FriendActivity instance) {
		return instance.listView;
	}

	public static PullToRefreshListView getPullListView(FriendActivity instance) {
		return instance.pullListView;
	}

	public static ProgressBar getLoadProgress(FriendActivity instance) {
		return instance.loadProgress;
	}

	public static LinearLayout getLoadLayout(FriendActivity instance) {
		return instance.loadLayout;
	}

	/**
	 * Opened from PrefNames.spNewNum in private mode during onCreate, and null until then.
	 */
	private SharedPreferences prefs;
	private ListView listView;
	private PullToRefreshListView pullListView;
	private RelativeLayout noFriendLayout;
	/**
	 * Page size held as a string; loadData does not pass it to FriendLoadTask itself.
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
	 * Looks up views in the content view that onCreate sets. It must run after setContentView and
	 * before bindListeners and loadData, which dereference these fields.
	 */
	public void initViews() {
		noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
		noFriendLayout = (RelativeLayout) findViewById(R.id.rela_no_fc);
		loadingRel = (RelativeLayout) findViewById(R.id.loading_rel);

		leftIcon = (ImageView) findViewById(R.id.head_img_left);
		rightIcon = (ImageView) findViewById(R.id.head_img_right);
		titleText = (TextView) findViewById(R.id.head_text_title);
		rightIcon.setBackgroundResource(R.drawable.allfc_s);
		titleText.setText("漫友圈");
		

		loadProgress = (ProgressBar) findViewById(R.id.load_progress);
		loadLayout = (LinearLayout) findViewById(R.id.load_linear_data);

		sinaIcon = (ImageView) findViewById(R.id.loading_img_sina);
		qqIcon = (ImageView) findViewById(R.id.loading_img_qq);

		pullListView = (PullToRefreshListView) findViewById(R.id.pull_container);
		// The ListView sits inside the PullToRefreshListView, so item and scroll listeners, header
		// and footer go on the inner list, while the refresh-state listener goes on the wrapper.
		listView = pullListView.getList();

		// Header and footer are inflated with a null parent, so their roots get no parent layout
		// params at inflate time. topBg is kept so loadData can hide it when no load can start.
		View topView = LayoutInflater.from(this).inflate(R.layout.top_bg, null);
		View footView = LayoutInflater.from(this).inflate(R.layout.foot_bg,
				null);
		topBg = (ImageView) topView.findViewById(R.id.top_img_bg);
		// On older Android releases ListView only accepts header views added before setAdapter, so
		// header and footer are attached during setup.
		listView.addHeaderView(topView);
		listView.addFooterView(footView);

	}

	public void bindListeners() {
		leftIcon.setOnClickListener(new FriendBackClickListener(this));
		rightIcon.setOnClickListener(new FriendRightClickListener(this));
		noNetworkLayout.setOnClickListener(new FriendNoNetworkClickListener(this));
		sinaIcon.setOnClickListener(new FriendSinaClickListener(this));
		qqIcon.setOnClickListener(new FriendQqClickListener(this));

		pullListView.setOnChangeStateListener(new FriendStateChangeListener(this));
		listView.setOnItemClickListener(new FriendItemClickListener(this));
		listView.setOnScrollListener(new FriendScrollListener(this));
	}

	/**
	 * First switches to the loading state (list visible, loadingRel hidden, progress shown), then
	 * branches on connectivity. Online with wifi or mobile starts the task. Online with neither
	 * shows a toast and hides topBg but leaves the progress showing. Offline hides the progress
	 * and shows the no-network layout.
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
				// 加载漫友圈首页第一页数据
				new FriendLoadTask(this, null).execute("");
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

	/**
	 * Receivers are built apart from registration; onCreate registers each one right after
	 * building it.
	 */
	void initNetworkReceiver() {
		networkReceiver = new FriendNetworkReceiver(this);
	}

	void initRefreshReceiver() {
		refreshReceiver = new FriendRefreshReceiver(this);
	}

	/**
	 * Passes each activity result to the share helper's auth objects; weiboAuth receives every
	 * result for as long as it is non-null.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// shareHelper is set in onCreate, so a result arriving here always finds a non-null shareHelper.
		if (shareHelper.weiboAuth != null) {
			shareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
		}
		if (shareHelper.openApi != null) {
		}
		// Because && stops at the first false, openApi.onActivityResult runs only when openApi is
		// non-null, and data is tested only after that call returns false.
		if (shareHelper.openApi != null && !shareHelper.openApi.onActivityResult(requestCode, resultCode, data)
				&& data != null) {

		}

	}

	/**
	 * ApiClient, ShareHelper and prefs are set before initViews, bindListeners and loadData, so
	 * all three exist before loadData can start FriendLoadTask.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend);
		apiClient = new ApiClient(this);
		shareHelper = new ShareHelper(this, this);
		prefs = getSharedPreferences(PrefNames.spNewNum,
				Context.MODE_PRIVATE);
		initViews();
		bindListeners();
		loadData();

		// Receivers are registered after loadData. Their callbacks are delivered on the main
		// thread, so none can run before onCreate returns.
		initNetworkReceiver();
		IntentFilter networkFilter = new IntentFilter(
				ActionConstants.NETWORK_ACTION);
		// onDestroy unregisters both receivers.
		registerReceiver(networkReceiver, networkFilter);

		initRefreshReceiver();
		IntentFilter refreshFilter = new IntentFilter(
				ActionConstants.FRIEND_REFRESH_ACTION);
		registerReceiver(refreshReceiver, refreshFilter);

	}

	/**
	 * Unregisters the two receivers from onCreate before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(networkReceiver);
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/**
	 * Returns false without calling super, so this activity skips the base class's key handling
	 * and reports every key as unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

}
