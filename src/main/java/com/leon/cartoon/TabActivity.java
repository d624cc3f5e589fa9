/*
 * Hosts the app's main screen as four bottom tabs, each of which launches its own activity, and
 * sets up app-wide work when it is created. onCreate starts the background service when it is not
 * running, clears its notifications, registers a connectivity receiver, initialises statistics,
 * emoji data and the login client, builds the tabs, checks for updates and opens the tab named by
 * the intent. The tab icons are held in tabIcons in tab order, so selectTab can swap them between
 * normal and highlighted drawables. Static accessors and the two handlers give helper classes
 * access to this activity's private state.
 */
package com.leon.cartoon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.leon.cartoon.activity.CollectFragment;
import com.leon.cartoon.activity.FriendActivity;
import com.leon.cartoon.activity.HomeActivity;
import com.leon.cartoon.activity.SettingActivity;
import com.leon.cartoon.service.NewNumService;
import com.leon.receiver.ConnectionChangeReceiver;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsAgent;
import unnamed.LoginKeys;
import unnamed.ShareHelper;
import unnamed.TabChangeListener;
import unnamed.HomeTabClickListener;
import unnamed.UpdateCheckThread;
import unnamed.TabHandler;
import unnamed.BadgeHandler;
import unnamed.LaunchThread;
import unnamed.PrefNames;
import unnamed.StatHelper;
import unnamed.VersionInfo;
import unnamed.ApiClient;
import unnamed.StatisticsHelper;
import unnamed.EmojiParser;
import unnamed.ExitHelper;
import unnamed.NetworkUtil;
import unnamed.ServiceUtils;

@SuppressLint("NewApi")
public class TabActivity extends android.app.TabActivity
{
	private TabHost tabHost;
	// 登录操作辅助类
	private ApiClient apiClient;
	private VersionInfo versionInfo;
	private SharedPreferences prefs;
	private StatHelper statHelper;
	/**
	 * Badge on the home tab's icon; it is static so other classes can reach it, and it is replaced
	 * each time onCreate runs.
	 */
	public static BadgeView tabBadge;
	/**
	 * Filled in onCreate with exactly four ImageViews, in the order home, collect, friend circle,
	 * settings; selectTab indexes it by those positions.
	 */
	public List tabIcons = new ArrayList();

	public static TabHost getTabHostField(TabActivity activity) {
		return activity.tabHost;
	}

	/**
	 * Starts the update check thread only when a network is available; otherwise nothing happens.
	 */
	void checkUpdate() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			new UpdateCheckThread(this).start();
		}
	}

	// 切换tab状态
	public void selectTab(String tabTag)
	{
		((ImageView) TabActivity.this.tabIcons.get(0)).setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_home));
		((ImageView) TabActivity.this.tabIcons.get(1)).setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_collect));
		((ImageView) TabActivity.this.tabIcons.get(2)).setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_cf));
		((ImageView) TabActivity.this.tabIcons.get(3)).setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_setting));
		// All four icons are first reset to their plain drawables, so only the tab matched here
		// ends up highlighted. Tags compare case-insensitively, and an unknown tag leaves every
		// icon plain. Selecting tab1 also hides the home badge.
		if (tabTag.equalsIgnoreCase("tab1")) {
			((ImageView) TabActivity.this.tabIcons.get(0)).setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_home_up));
			tabBadge.hide();
		}
		else if (tabTag.equalsIgnoreCase("tab2")) {
		 ((ImageView) TabActivity.this.tabIcons.get(1)).setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_collect_up));
		}
		else if (tabTag.equalsIgnoreCase("tab3")) {
		((ImageView)TabActivity.this.tabIcons.get(2)).setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_cf_up));
	    }
		else if (tabTag.equalsIgnoreCase("tab4")) {
		((ImageView)TabActivity.this.tabIcons.get(3)).setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_setting_up));
	    }
	  
	}

	/**
	 * Passes activity results to the Weibo and QQ helpers held statically by ShareHelper, when
	 * they exist, and logs the stored open id for each, with "0" when none is stored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		new ShareHelper(this, this);
		new ApiClient(this);
		SharedPreferences sp = getSharedPreferences(LoginKeys.WEIBO_PREFS, MODE_PRIVATE);
		SharedPreferences sp2 = getSharedPreferences(LoginKeys.QQ_PREFS, MODE_PRIVATE);
		if (ShareHelper.weiboAuth != null) {
			// The Weibo callback runs before its open id is read from preferences.
			ShareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
			String open_id=sp.getString(LoginKeys.WEIBO_OPEN_ID, "0");
			Log.e("open_id1",open_id);
		}
		if(ShareHelper.openApi!=null){
			String open_id=sp2.getString(LoginKeys.QQ_OPEN_ID, "0");
			Log.e("open_id",open_id);
		}
		if(ShareHelper.openApi!=null && ShareHelper.openApi.onActivityResult(requestCode, resultCode, data)){}		
		else if (data != null);
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bottom_tabs);
		// Starts the service only when the check by this name reports it not running.
		if (!ServiceUtils.isServiceRunning(this, "com.leon.cartoon")) {
			Intent intent = new Intent();
			intent.setClass(this, NewNumService.class);
			startService(intent);
		}
		// 取消notification
		if ( (NewNumService.notificationManager != null))
			NewNumService.notificationManager.cancelAll();
		prefs = getSharedPreferences(PrefNames.spNewNum, MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before the rest of setup runs.
		prefs.edit().putBoolean(PrefNames.isStartService, false).commit();
		//pre load face data;
		EmojiParser.getInstance().init(this);
		// 注册网络状态广播接收者
		connectionReceiver = new ConnectionChangeReceiver(this);
		// onDestroy unregisters this receiver from the activity.
		connectionReceiver.registerAction(ConnectivityManager.CONNECTIVITY_ACTION);
		tabHost = getTabHost();
		tabHost.setup();
		getLayoutInflater();
		// 初始化统计类
		StatisticsHelper.init(this);
		// 初始化登录辅助类
		apiClient = new ApiClient(this);
		// 设置tab主页
		View htv = LayoutInflater.from(this).inflate(R.layout.item, null);
		LinearLayout htvLinearLayout = (LinearLayout) htv.findViewById(R.id.tab_linear);
		TextView nameLayout = (TextView) htv.findViewById(R.id.tab_name);
		ImageView tabImage = (ImageView) htv.findViewById(R.id.tab_img);
	    tabBadge = new BadgeView(this, tabImage);
		nameLayout.setText("漫画");
		tabImage.setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_home_up));
		// Home is added first and starts with its highlighted icon, matching the default tab 0.
		// Each tab repeats this pattern: inflate item, set the label and icon, store the icon, and
		// pass the label under key in bundle b.
		tabIcons.add(tabImage);
		Intent htvIntent = new Intent();
		Bundle htvBundle = new Bundle();
		htvBundle.putString("key", "漫画");
		htvIntent.putExtra("b", htvBundle);
		htvIntent.setClass(TabActivity.this, HomeActivity.class);
		// Tag tab1 here, and tab2 to tab4 below, are the names selectTab matches.
		tabHost
				.addTab(tabHost.newTabSpec("tab1").setIndicator(htv)
						.setContent(htvIntent));
		View ctv = LayoutInflater.from(this).inflate(R.layout.item, null);
		LinearLayout ctvLinearLayout = (LinearLayout) ctv
				.findViewById(R.id.tab_linear);
		TextView nameLayoutTextView = (TextView) ctv
				.findViewById(R.id.tab_name);
		ImageView tabImageView = (ImageView) ctv.findViewById(R.id.tab_img);
		nameLayoutTextView.setText("收藏");
		Intent ctvIntent = new Intent();
		Bundle ctvBundle = new Bundle();
		tabImageView
				.setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_collect));
		tabIcons.add(tabImageView);
		ctvBundle.putString("key", "收藏");
		ctvIntent.putExtra("b", ctvBundle);
		ctvIntent.setClass(TabActivity.this, CollectFragment.class);
		tabHost.addTab(tabHost.newTabSpec("tab2")// tabSpec 控制每一个tab的属性包括名字、标题，图标等
				.setIndicator(ctv)// 设置tab以ctv定义的样式显示
				.setContent(ctvIntent));// 设置点击该tab后跳转到一个新页面
		View stv = LayoutInflater.from(this).inflate(R.layout.item, null);
		LinearLayout stvLinearLayout = (LinearLayout) stv
				.findViewById(R.id.tab_linear);
		TextView nameLayoutTextView1 = (TextView) stv
				.findViewById(R.id.tab_name);
		ImageView tabImageView1 = (ImageView) stv.findViewById(R.id.tab_img);
		nameLayoutTextView1.setText("漫友圈");
		Intent stvIntent = new Intent();
		Bundle stvBundle = new Bundle();
		tabImageView1.setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_cf));
		tabIcons.add(tabImageView1);
		stvBundle.putString("key", "漫友圈");
		stvIntent.putExtra("b", stvBundle);
		stvIntent.setClass(TabActivity.this, FriendActivity.class);
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator(stv)
				.setContent(stvIntent));
		View ttv = LayoutInflater.from(this).inflate(R.layout.item, null);
		LinearLayout ttvLinearLayout = (LinearLayout) ttv
				.findViewById(R.id.tab_linear);
		TextView nameLayoutTextView3 = (TextView) ttv.findViewById(R.id.tab_name);
		ImageView tabImageView3 = (ImageView) ttv.findViewById(R.id.tab_img);
		nameLayoutTextView3.setText("设置");
		Intent ttvIntent = new Intent();
		Bundle ttvBundle = new Bundle();
		tabImageView3.setImageDrawable(getResources().getDrawable(R.drawable.app_bottom_setting));
		tabIcons.add(tabImageView3);
		ttvBundle.putString("key", "设置");
		ttvIntent.putExtra("b", ttvBundle);
		ttvIntent.setClass(TabActivity.this, SettingActivity.class);
		tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator(ttv).setContent(ttvIntent));

		// 通过监听类添加对应的tab处理
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		// 为首个tab添加点击监听
		tabHost.getTabWidget().getChildAt(0)
				.setOnClickListener(new HomeTabClickListener(this));
		// 检查更新
		checkUpdate();
		// The tab extra defaults to 0, and homeSelected is set only for 0, so an intent with tab 2
		// opens the third tab and leaves the flag false.
		int currentTab;
		if ((currentTab = getIntent().getIntExtra("tab", 0)) == 0)
			homeSelected = true;
		tabHost.setCurrentTab(currentTab);
		// Started last, after the tabs and the current tab are in place.
		new LaunchThread(this).start();
	}

	ConnectionChangeReceiver connectionReceiver = null;// 监听网络状态广播

	public static boolean enabled = true;
	public boolean homeSelected = false;

	/**
	 * Back is always consumed here and handed to ExitHelper, so the default finish never runs;
	 * every other key goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ExitHelper.handleBack(this);
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	/**
	 * Created with the activity, so it exists before onCreate runs.
	 */
	public Handler tabHandler = new TabHandler(this);


	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, undoing the registration made in onCreate.
		unregisterReceiver(connectionReceiver);
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics pause and resume are paired with these lifecycle calls.
		AnalyticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

	/**
	 * Stores the helper on the activity and returns it, so callers can assign and use it in one
	 * expression.
	 */
	public static StatHelper setStatHelper(TabActivity activity,
			StatHelper statHelper) {
		activity.statHelper = statHelper;
		return statHelper;
	}

	/**
	 * Same pattern as setStatHelper, for the version info.
	 */
	public static VersionInfo setVersionInfo(TabActivity activity,
			VersionInfo versionInfo) {
		activity.versionInfo = versionInfo;
		return versionInfo;
	}

	public static StatHelper getStatHelper(TabActivity activity) {
		return activity.statHelper;
	}

	public static ApiClient getApiClient(TabActivity activity) {
		return activity.apiClient;
	}

	public static VersionInfo getVersionInfo(TabActivity activity) {
		return activity.versionInfo;
	}

	public static SharedPreferences getPrefs(TabActivity activity) {
		return activity.prefs;
	}

	/**
	 * Bound to this activity at construction, like tabHandler.
	 */
	public Handler badgeHandler = new BadgeHandler(this);

}
