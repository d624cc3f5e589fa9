/*
 * Shows the home cartoon list in a pull-to-refresh list with a header image and a loading footer.
 * onCreate registers a network receiver, creates the CartoonDao and opens two preference files,
 * then runs initViews, bindListeners and loadData. loadData shows cached cartoons and starts a
 * pull refresh when the cache has entries; otherwise it starts HomeLoadTask for pageIndex once a
 * connection is up. listView and pullListView are static, so scrollToTop and onStart act on the
 * lists of the last instance that ran initViews. onStart refreshes each time
 * RefreshState.needRefresh is set while the network is up.
 */
package com.leon.cartoon.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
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

import unnamed.HomeNetworkReceiver;
import unnamed.HomeNoNetworkClickListener;
import unnamed.HomeRightClickListener;
import unnamed.HomeStateChangeListener;
import unnamed.HomeItemClickListener;
import unnamed.HomeScrollListener;
import unnamed.HomeLoadTask;
import unnamed.RefreshState;
import unnamed.CartoonAdapter;
import unnamed.ActionConstants;
import unnamed.PrefNames;
import unnamed.CartoonDao;
import unnamed.ApiClient;
import unnamed.NetworkUtil;

public class HomeActivity extends BaseActivity {
	/**
	 * Static, so callers need no instance. The null check covers calls made before any instance
	 * has run initViews. Position 0 is the header view added in initViews, so setSelection(0)
	 * scrolls to the very top.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void scrollToTop() {
		if (listView != null) {
			listView.setSelection(0);
		}
	}

	/**
	 * Each static accessor reads or writes one private field of the given instance; the setters
	 * return the value they just stored.
	 */
	public static SharedPreferences getPrefs(HomeActivity instance) {
		return instance.prefs;
	}

	public static SharedPreferences getUserPrefs(HomeActivity instance) {
		return instance.userPrefs;
	}

	public static CartoonAdapter setAdapter(HomeActivity instance, CartoonAdapter adapter) {
		instance.adapter = adapter;
		return instance.adapter;
	}

	public static boolean setFirstLoad(HomeActivity instance, boolean b) {
		instance.firstLoad = b;
		return instance.firstLoad;
	}

	public static boolean isFirstLoad(HomeActivity instance) {
		return instance.firstLoad;
	}

	public static ProgressBar getLoadProgress(HomeActivity instance) {
		return instance.loadProgress;
	}

	public static TextView getFootText(HomeActivity instance) {
		return instance.footText;
	}

	public static LinearLayout getLoadLayout(HomeActivity instance) {
		return instance.loadLayout;
	}

	public static CartoonAdapter getAdapter(HomeActivity instance) {
		return instance.adapter;
	}

	private SharedPreferences prefs;
	private SharedPreferences userPrefs;
	private RelativeLayout noNetworkLayout;
	private BroadcastReceiver networkReceiver;
	public ApiClient apiClient;
	public TextView titleText;
	public ImageView leftIcon;
	public ImageView rightIcon;
	private ProgressBar loadProgress;
	private TextView footText;
	private LinearLayout loadLayout;
	/**
	 * Each call to initViews overwrites these static fields, so they point at the lists of the
	 * last instance initialized.
	 */
	public static ListView listView;
	public static PullToRefreshListView pullListView;
	private CartoonAdapter adapter;
	private CartoonDao cartoonDao;
	/**
	 * Paging values held as strings; loadData passes pageIndex, which starts at "0", to
	 * HomeLoadTask.
	 */
	public String pageSize = "10";
	public String pageIndex = "0";
	private boolean firstLoad = true;
	/**
	 * loadData replaces cartoonList with the DAO result, which may be null.
	 */
	public ArrayList cartoonList = new ArrayList();
	public ArrayList cartoonCache = new ArrayList();
	public ImageView topBg;
	public static boolean autoRefresh = true;

	/**
	 * Reads userPrefs, so onCreate must open it first. A missing name falls back to the default
	 * title in the same way as a stored empty one.
	 */
	public void initViews() {
		noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
		leftIcon = (ImageView) findViewById(R.id.head_img_left);
		rightIcon = (ImageView) findViewById(R.id.head_img_right);
		titleText = (TextView) findViewById(R.id.head_text_title);
		String appName = userPrefs.getString("name", "");
		if (appName.equals("")) {
			titleText.setText("游客童鞋");
		} else {
			titleText.setText(appName);
		}
		
		rightIcon.setBackgroundResource(R.drawable.addf_s);

		loadLayout = (LinearLayout) findViewById(R.id.load_linear_data);
		pullListView = (PullToRefreshListView) findViewById(R.id.pull_container);
		// 得到listView实例
		listView = pullListView.getList();

		// 获取布局尾部信息
		View footerView = LayoutInflater.from(this).inflate(R.layout.load_foot,
				null);
		View topView = LayoutInflater.from(this).inflate(R.layout.top_bg, null);
		// The progress bar and text returned by getLoadProgress and getFootText come from the list
		// footer, not from the activity layout.
		loadProgress = (ProgressBar) footerView
				.findViewById(R.id.loading_pb_foot);
		footText = (TextView) footerView.findViewById(R.id.loading_text_foot);
		topBg = (ImageView) topView.findViewById(R.id.top_img_bg);

		// Header and footer are added during setup because older ListView releases only accept
		// headers before setAdapter.
		listView.addHeaderView(topView);
		listView.addFooterView(footerView);
	}

	public void bindListeners() {
		noNetworkLayout.setOnClickListener(new HomeNoNetworkClickListener(this));
		rightIcon.setOnClickListener(new HomeRightClickListener(this));
		pullListView.setOnChangeStateListener(new HomeStateChangeListener(this));
		listView.setOnItemClickListener(new HomeItemClickListener(this));
		listView.setOnScrollListener(new HomeScrollListener(this));
	}

	/**
	 * Sets topBg to GONE at the start; the failure branches then set it to INVISIBLE, which keeps
	 * its space.
	 */
	public void loadData() {
		topBg.setVisibility(View.GONE);

		// Cached cartoons are read between open and close on the data loader.
		cartoonDao.open();
		cartoonList = cartoonDao.getCartoons();
		cartoonDao.close();
		// 有缓存数据时先显示缓存，再刷新
		if (cartoonList != null && cartoonList.size() != 0) {
			// When the cache has entries, this branch builds the adapter from cartoonList and
			// starts a pull refresh without checking connectivity.
			adapter = new CartoonAdapter(getSupportFragmentManager(), this, cartoonList, listView);
			listView.setAdapter(adapter);
			pullListView.startRefresh();
		} else if (NetworkUtil.isNetworkAvailable(this)) {
			noNetworkLayout.setVisibility(View.GONE);
			loadLayout.setVisibility(View.VISIBLE);
			// When online but with neither wifi nor mobile connected, a toast shows and topBg
			// hides while loadLayout stays visible.
			if (NetworkUtil.isWifiConnected(this)
					|| NetworkUtil.isMobileConnected(this)) {
				new HomeLoadTask(this, null).execute(pageIndex);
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
		networkReceiver = new HomeNetworkReceiver(this);
	}

	/**
	 * The receiver is registered before any views exist. Its callbacks are delivered on the main
	 * thread, so none can run until onCreate returns and initViews has set the views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_home);
		apiClient = new ApiClient(this);
		initNetworkReceiver();
		IntentFilter networkFilter = new IntentFilter(
				ActionConstants.NETWORK_ACTION);
		registerReceiver(networkReceiver, networkFilter);
		
		// cartoonDao must exist before loadData reads the cache from it.
		cartoonDao = new CartoonDao(this);
		
		prefs = getSharedPreferences(
				PrefNames.spNewNum,
				Context.MODE_PRIVATE);
		
		// userPrefs must be opened before initViews, which reads the stored name from it.
		userPrefs = getSharedPreferences(PrefNames.spKey,
				Context.MODE_PRIVATE);
		initViews();
		bindListeners();
		loadData();
		
	}

	/**
	 * Unregisters the single receiver from onCreate before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}

	/**
	 * Returns false without calling super, so the base class's key handling is skipped here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	// 有刷新请求且网络可用时刷新列表
	@Override
	protected void onStart() {
		super.onStart();
		// The flag is cleared before refreshing, so one request triggers one refresh. With no
		// network the flag stays set and is tried again on the next onStart.
		if (RefreshState.needRefresh && NetworkUtil.isNetworkAvailable(this)) {
			RefreshState.needRefresh = false;
			pullListView.startRefresh();
		}
	}

}
