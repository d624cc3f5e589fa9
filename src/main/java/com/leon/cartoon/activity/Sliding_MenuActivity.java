/*
 * Hosts the main screen: one content fragment inside a frame, a SlidingMenu built around
 * LeftMenuController's view, and seven page fragments. On start it makes sure NewNumService is
 * running, clears its notifications, sets up sharing, emoji parsing and polling, and restores the
 * page last shown. pageIndex indexes fragmentNames; its value is stored in preferences and serves
 * as the key when the current fragment is saved to and read back from the state bundle. The static
 * getters and setCurrentFragment expose the fragments, preferences and share helper to code
 * outside the class.
 */
package com.leon.cartoon.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.leon.cartoon.R;
import com.leon.cartoon.service.NewNumService;
import com.leon.commons.face.FaceRelativeLayout;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsAgent;
import unnamed.ShareHelper;
import unnamed.LeftMenuController;
import unnamed.DiscoverFragment;
import unnamed.CollectListFragment;
import unnamed.FriendCircleFragment;
import unnamed.MailboxFragment;
import unnamed.ComicListFragment;
import unnamed.ContributionFragment;
import unnamed.SettingsFragment;
import unnamed.SlidingTouchListener;
import unnamed.SlidingMenuSelector;
import unnamed.PrefNames;
import unnamed.PollManager;
import unnamed.WeChatShare;
import unnamed.EmojiParser;
import unnamed.ExitHelper;
import unnamed.ServiceUtils;

public class Sliding_MenuActivity extends FragmentActivity {

	private Fragment currentFragment;
	private Fragment comicListFragment;
	private Fragment friendCircleFragment;
	private Fragment discoverFragment;
	private Fragment collectListFragment;
	private Fragment contributionFragment;
	private Fragment mailboxFragment;
	private Fragment settingsFragment;
	
	/**
	 * Static, so the menu is reachable without an activity reference; each onCreate replaces it.
	 */
	public static SlidingMenu slidingMenu;
	private LeftMenuController menuController;
	private ShareHelper shareHelper;
	private LinearLayout leftLayout;
	private PollManager pollManager = new PollManager();
	private SharedPreferences pagePrefs;
	private SharedPreferences guidePrefs;
	private SharedPreferences appPrefs;
	/**
	 * The order fixes the meaning of pageIndex: 0 is ComicListFragment and 6 is SettingsFragment.
	 */
	List fragmentNames = new ArrayList();
	public int pageIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentNames.add(ComicListFragment.class.getName());
		fragmentNames.add(FriendCircleFragment.class.getName());
		fragmentNames.add(DiscoverFragment.class.getName());
		fragmentNames.add(CollectListFragment.class.getName());
		fragmentNames.add(ContributionFragment.class.getName());
		fragmentNames.add(MailboxFragment.class.getName());
		fragmentNames.add(SettingsFragment.class.getName());
		pagePrefs = getSharedPreferences(PrefNames.spFragment, MODE_PRIVATE);
		guidePrefs = getSharedPreferences(PrefNames.spFirst, MODE_PRIVATE);
		WeChatShare.registerApi(this);
		if(!ServiceUtils.isServiceRunning(this, "com.leon.cartoon")){
			Intent intent = new Intent(); 
			intent.setClass(this, NewNumService.class);
			startService(intent);
		}
		if(NewNumService.notificationManager!=null){
			NewNumService.notificationManager.cancelAll();
		}
		appPrefs = getSharedPreferences(PrefNames.spNewNum, MODE_PRIVATE);
		// isStartService is reset to false and committed synchronously on every creation.
		appPrefs.edit().putBoolean(PrefNames.isStartService, false).commit();
		if (savedInstanceState == null) {
			// On a fresh start the first page is shown. This instance is separate from the
			// comicListFragment created below.
			currentFragment = (ComicListFragment) Fragment.instantiate(this,(ComicListFragment.class.getName()));
		} else {
			// pageIndex comes from preferences, not from the bundle, and must match the key
			// onSaveInstanceState used; for example, index 2 reads the fragment saved under
			// DiscoverFragment's class name.
			pageIndex = pagePrefs.getInt(PrefNames.fragmentTag, 0);
			currentFragment = getSupportFragmentManager().getFragment(savedInstanceState,(String) fragmentNames.get(pageIndex));
		}
		setContentView(R.layout.menu_frame);
		leftLayout = (LinearLayout) findViewById(R.id.linear_left_yd);
		// The left overlay is made visible when the f_left flag is absent or true; otherwise it
		// keeps the layout's own visibility.
		if(guidePrefs.getBoolean("f_left",true)){
			leftLayout.setVisibility(View.VISIBLE);
		}
		shareHelper  = new ShareHelper(this, this);
		EmojiParser.getInstance().init(this);
		// Fresh instances of all seven pages are built on every creation, including recreation.
		comicListFragment = new ComicListFragment();
		friendCircleFragment = new FriendCircleFragment();
		discoverFragment = new DiscoverFragment();
		collectListFragment = new CollectListFragment();
		contributionFragment = new ContributionFragment();
		mailboxFragment = new MailboxFragment();
		settingsFragment = new SettingsFragment();
		//开启左侧菜单
		menuController = new LeftMenuController(this, this);// 侧边栏的切换器
		slidingMenu = new SlidingMenu(this);// 滑动侧边栏
		slidingMenu.setMode(0);
		slidingMenu.setTouchModeAbove(1);
		float density = getResources().getDisplayMetrics().density;
		// Sizes are given in dp and scaled by density; at density 2.0 the shadow is 30 px and the
		// behind offset 240 px.
		slidingMenu.setShadowWidth((int) (15 * density));
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffset((int) (120 * density));
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, 1);

		// menuController must be built before this call, since the menu view comes from it.
		slidingMenu.setMenu(menuController.getView());
		// 设置显示选择的fragment
		getSupportFragmentManager().beginTransaction().replace(R.id.desktop_frame, currentFragment).commit();
		/**设置侧边栏的监听*/
		//启动监听
		initMenu();
		pollManager.startPolling(this);
			
	}
	/**
	 * 初始化菜单
	 */
	void initMenu(){
		// Needs leftLayout and menuController, so it runs only after onCreate has set both.
		leftLayout.setOnTouchListener(new SlidingTouchListener(this));
		menuController.setListener(new SlidingMenuSelector(this));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// commit writes synchronously, so the index is stored before the fragment goes into the
		// state bundle.
		pagePrefs.edit().putInt(PrefNames.fragmentTag, pageIndex).commit();
		getSupportFragmentManager().putFragment(outState,(String) fragmentNames.get(pageIndex), currentFragment);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOK = false;
		FaceRelativeLayout layout = (FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout);
		// Back is consumed when a FaceRelativeLayout is found and hideFaceView returns true; the
		// null check skips that call when the layout is absent. Menu is always consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK&&layout != null && layout.hideFaceView())|| keyCode == KeyEvent.KEYCODE_MENU) {
			isOK = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Any other back press goes to ExitHelper and is consumed, so super never sees it.
			ExitHelper.handleBack(this);
			isOK = true;
		} else {
			isOK = super.onKeyDown(keyCode, event);
		}
		return isOK;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A new ShareHelper is built for each result instead of reusing the shareHelper field.
		// Weibo's callback runs first; then openApi gets a chance to consume the result.
		ShareHelper shareHelper = new ShareHelper(this, this);
		if (shareHelper.weiboAuth != null) {
			shareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
		}
		if (shareHelper.openApi != null) {
		}
		if (shareHelper.openApi != null && shareHelper.openApi.onActivityResult(requestCode, resultCode, data)) {
			return;
		}
		if (data != null) {
		}
	}
	
	public static Fragment getFriendCircleFragment(Sliding_MenuActivity activity) {
		return activity.friendCircleFragment;
	}
	
	public static Fragment getDiscoverFragment(Sliding_MenuActivity activity) {
		return activity.discoverFragment;
	}
	
	public static Fragment getCollectListFragment(Sliding_MenuActivity activity) {
		return activity.collectListFragment;
	}
	
	public static Fragment getContributionFragment(Sliding_MenuActivity activity) {
		return activity.contributionFragment;
	}
	
	public static Fragment getMailboxFragment(Sliding_MenuActivity activity) {
		return activity.mailboxFragment;
	}
	
	public static Fragment getComicListFragment(Sliding_MenuActivity activity) {
		return activity.comicListFragment;
	}

	public static Fragment getSettingsFragment(Sliding_MenuActivity activity) {
		return activity.settingsFragment;
	}

	/**
	 * These static accessors return the live field references; setCurrentFragment replaces the
	 * field and returns its argument.
	 */
	public static Fragment getCurrentFragment(Sliding_MenuActivity activity) {
		return activity.currentFragment;
	}

	public static Fragment setCurrentFragment(Sliding_MenuActivity activity,
			Fragment currentFragment) {
		activity.currentFragment = currentFragment;
		return currentFragment;
	}

	public static LinearLayout getLeftLayout(Sliding_MenuActivity activity) {
		return activity.leftLayout;
	}

	public static SharedPreferences getGuidePrefs(Sliding_MenuActivity activity) {
		return activity.guidePrefs;
	}

	public static ShareHelper getShareHelper(Sliding_MenuActivity activity) {
		return activity.shareHelper;
	}

	public static SharedPreferences getAppPrefs(Sliding_MenuActivity activity) {
		return activity.appPrefs;
	}
	
}
