/*
 * Shows the message history for one article as a chat list on the second page of a two-page pager
 * whose first page is a transparent view. onCreate inflates both pages, opens six preference files
 * and reads the article id, user id and title from the Intent. It then calls initViews,
 * bindListeners and loadData in that order and starts a PollThread. loadData runs a
 * LoadLetterMessagesTask only when the network is available. The static accessors take the
 * activity as an argument, so the listener, handler, task and thread classes built with `this` can
 * read and set its private fields.
 */
package com.leon.cartoon.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.cartoon.R;
import com.leon.commons.face.ChatFaceRelativeLayout;
import com.leon.commons.widget.ParentViewPager;
import com.leon.mm.ui.MMPullDownView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiClient;
import unnamed.BottomChecker;
import unnamed.ChatHistoryAdapter;
import unnamed.OnRefreshAdapterDataListener;
import unnamed.LetterToScrollListener;
import unnamed.LetterToSendClickListener;
import unnamed.LetterToUpdateHandler;
import unnamed.LetterToBroadcastHandler;
import unnamed.LetterToPageChangeListener;
import unnamed.CommentDialogs;
import unnamed.LetterToBottomChecker;
import unnamed.LetterToCloseListener;
import unnamed.LetterToHandler;
import unnamed.LetterToHideListener;
import unnamed.LetterToScrollRunnable;
import unnamed.LetterToTopChecker;
import unnamed.LoadLetterMessagesTask;
import unnamed.LoginKeys;
import unnamed.NetworkUtil;
import unnamed.OnTopPullListener;
import unnamed.PhotoPagerAdapter;
import unnamed.PollThread;
import unnamed.PrefNames;
import unnamed.RefreshTrigger;
import unnamed.ShareHelper;

/**
 * 历史消息界面的Activity.
 */
public class LetterToActivity extends FragmentActivity {
	private EditText inputEdit;
	private Button sendButton;
	private MMPullDownView pullDownView;
	private ChatHistoryAdapter chatAdapter;
	/**
	 * These three callbacks are created with the activity during field initialisation but are only
	 * attached to pullDownView in initViews.
	 */
	private OnRefreshAdapterDataListener refreshListener = new RefreshTrigger(this);
	private BottomChecker bottomListener = new LetterToBottomChecker(this);
	private OnTopPullListener topListener = new LetterToTopChecker(this);
	private ImageView headLeftImage;
	private ImageView headRightImage;
	private ImageView guideImage;
	private TextView titleText;
	private ListView chatListView;
	private View headerView;
	private LinearLayout loadLayout;
	private CommentDialogs commentDialogs;
	/**
	 * The page size is kept as a string, which is the form getPageSize hands out.
	 */
	private String pageSize = "10";
	private String articleId;
	private String userId;
	private String title;
	private ArrayList messages;
	private ArrayList chatList;

	private SharedPreferences tokenPrefs;
	private SharedPreferences qqPrefs;
	private SharedPreferences userPrefs;
	private SharedPreferences appPrefs;
	private SharedPreferences followPrefs;
	private SharedPreferences guidePrefs;
	private ApiClient apiClient;
	private ShareHelper thirdPartyLogin;
	/**
	 * Defaults to 5000; other classes replace it through setRefreshInterval and read it through
	 * getRefreshInterval.
	 */
	private int refreshInterval = 5000;
	private boolean scrolling = false;
	private boolean loading = false;
	/**
	 * Starts true; onKeyDown sets it to false when a Back press is passed on to the superclass.
	 */
	private boolean exitAllowed = true;
	private boolean paused = false;
	private boolean autoScroll = true;
	/**
	 * onCreate starts the PollThread only while this is true and clears it right after, so one
	 * instance starts at most one thread from onCreate.
	 */
	private boolean firstStart = true;
	private long lastTime = 0;

	private ParentViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	private List<View> pages;
	private View chatView;

	/**
	 * The public handlers are built with the activity during field initialisation, before onCreate
	 * runs.
	 */
	public Handler uiHandler = new LetterToUpdateHandler(this);

	Handler scrollHandler = new LetterToBroadcastHandler(this);

	public Handler messageHandler = new LetterToHandler(this);

	/**
	 * Each static setter assigns the field and returns the same value, as a Java assignment
	 * expression does.
	 */
	public static int setRefreshInterval(LetterToActivity activity, int interval) {
		return activity.refreshInterval = interval;
	}

	public static long setLastTime(LetterToActivity activity, long time) {
		return activity.lastTime = time;
	}

	public static ListView getChatListView(LetterToActivity activity) {
		return activity.chatListView;
	}

	public static ArrayList setMessages(LetterToActivity activity, ArrayList list) {
		return activity.messages = list;
	}

	public static ChatHistoryAdapter setChatAdapter(LetterToActivity activity,
			ChatHistoryAdapter adapter) {
		return activity.chatAdapter = adapter;
	}

	public static boolean setExitAllowed(LetterToActivity activity, boolean allowed) {
		return activity.exitAllowed = allowed;
	}

	public static ImageView getGuideImage(LetterToActivity activity) {
		return activity.guideImage;
	}

	public static ArrayList setChatList(LetterToActivity activity, ArrayList list) {
		return activity.chatList = list;
	}

	public static boolean setAutoScroll(LetterToActivity activity, boolean enabled) {
		return activity.autoScroll = enabled;
	}

	public static EditText getInputEdit(LetterToActivity activity) {
		return activity.inputEdit;
	}

	public static boolean setLoading(LetterToActivity activity, boolean isLoading) {
		return activity.loading = isLoading;
	}

	public static long getLastTime(LetterToActivity activity) {
		return activity.lastTime;
	}

	public static boolean setPaused(LetterToActivity activity, boolean isPaused) {
		return activity.paused = isPaused;
	}

	public static String getUserId(LetterToActivity activity) {
		return activity.userId;
	}

	public static boolean setScrolling(LetterToActivity activity, boolean isScrolling) {
		return activity.scrolling = isScrolling;
	}

	public static ApiClient getApiClient(LetterToActivity activity) {
		return activity.apiClient;
	}

	public static SharedPreferences getUserPrefs(LetterToActivity activity) {
		return activity.userPrefs;
	}

	public static ArrayList getMessages(LetterToActivity activity) {
		return activity.messages;
	}

	public static CommentDialogs getCommentDialogs(LetterToActivity activity) {
		return activity.commentDialogs;
	}

	public static MMPullDownView getPullDownView(LetterToActivity activity) {
		return activity.pullDownView;
	}

	public static boolean isScrolling(LetterToActivity activity) {
		return activity.scrolling;
	}

	public static ChatHistoryAdapter getChatAdapter(LetterToActivity activity) {
		return activity.chatAdapter;
	}

	public static boolean isExitAllowed(LetterToActivity activity) {
		return activity.exitAllowed;
	}

	public static int getRefreshInterval(LetterToActivity activity) {
		return activity.refreshInterval;
	}

	public static String getArticleId(LetterToActivity activity) {
		return activity.articleId;
	}

	public static String getPageSize(LetterToActivity activity) {
		return activity.pageSize;
	}

	public static ArrayList getChatList(LetterToActivity activity) {
		return activity.chatList;
	}

	public static LinearLayout getLoadLayout(LetterToActivity activity) {
		return activity.loadLayout;
	}

	public static boolean isLoading(LetterToActivity activity) {
		return activity.loading;
	}

	public static boolean isPaused(LetterToActivity activity) {
		return activity.paused;
	}

	public static boolean isAutoScroll(LetterToActivity activity) {
		return activity.autoScroll;
	}

	public static SharedPreferences getAppPrefs(LetterToActivity activity) {
		return activity.appPrefs;
	}

	public static View getHeaderView(LetterToActivity activity) {
		return activity.headerView;
	}

	/** 初始化 */
	void initViews() {
		// Every view here is looked up in chatView rather than in the content view, because the
		// chat layout is inflated separately as a pager page. chatView must therefore be set
		// first, as onCreate does.
		guideImage = (ImageView) chatView
				.findViewById(R.id.a_chat_img_guide);
		headLeftImage = (ImageView) chatView.findViewById(R.id.head_img_left);
		headRightImage = (ImageView) chatView.findViewById(R.id.head_img_right);
		titleText = (TextView) chatView.findViewById(R.id.head_text_title);
		// title comes from the Intent read in onCreate, which runs before this method.
		titleText.setText(title);
		loadLayout = (LinearLayout) chatView
				.findViewById(R.id.load_linear_data);
		headLeftImage.setImageResource(R.drawable.back_s);
		chatListView = (ListView) chatView.findViewById(R.id.a_chat_listview);
		inputEdit = (EditText) chatView.findViewById(R.id.et_sendmessage);
		// The input starts with a single space and the cursor is placed after it; setSelection(1)
		// needs at least one character, which the space provides.
		inputEdit.setText(" ");
		inputEdit.setSelection(1);
		sendButton = (Button) chatView.findViewById(R.id.btn_send);
		pullDownView = (MMPullDownView) chatView
				.findViewById(R.id.a_chat_pull_down_view);

		headerView = getLayoutInflater().inflate(
				R.layout.chatting_list_header, null);

		// On older platform versions ListView accepts a header view only before an adapter is set,
		// so this must stay ahead of any setAdapter call on chatListView.
		chatListView.addHeaderView(headerView);// 设置view
		// In normal transcript mode the list follows new rows at the bottom only when the last row
		// is already visible.
		chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		chatListView.setKeepScreenOn(true);
		// post defers the runnable until the list has been attached and laid out.
		chatListView.post(new LetterToScrollRunnable(this));

		registerForContextMenu(chatListView);

		// The pull-down view is configured before its three callbacks are attached below.
		pullDownView.setTopViewInitialize(true);
		pullDownView.setIsCloseTopAllowRefersh(false);
		pullDownView.setHasbottomViewWithoutscroll(false);
		pullDownView.setOnRefreshAdapterDataListener(refreshListener);
		pullDownView.setOnListViewTopListener(topListener);
		pullDownView.setOnListViewBottomListener(bottomListener);
	}

	/** 事件绑定 */
	void bindListeners() {
		// Needs the views found in initViews and the viewPager set in onCreate; if it ran before
		// them, these calls would throw a NullPointerException.
		headLeftImage.setOnClickListener(new LetterToCloseListener(this));

		inputEdit.setOnClickListener(new LetterToHideListener(this));

		sendButton.setOnClickListener(new LetterToSendClickListener(this));

		chatListView.setOnScrollListener(new LetterToScrollListener(this));

		viewPager.setOnPageChangeListener(new LetterToPageChangeListener(this));
	}

	/** 加载数据 */
	public void loadData() {
		// When offline nothing happens: the loading layout stays as it was and no task starts.
		if (NetworkUtil.isNetworkAvailable(this)) {
			loadLayout.setVisibility(View.VISIBLE);
			loading = false;
			LoadLetterMessagesTask task = new LoadLetterMessagesTask(this,null);
			// The article id is the first of the three string arguments the task receives.
			task.execute(new String[] { articleId, "1", "0" });
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// After the Weibo auth object handles the result, the token and open id are read back from
		// tokenPrefs, each defaulting to "0" when absent, and passed to loginAndSaveUser.
		if (thirdPartyLogin.weiboAuth != null) {
			thirdPartyLogin.weiboAuth.authorizeCallBack(requestCode, resultCode, intent);

			String token = tokenPrefs.getString(LoginKeys.WEIBO_TOKEN, "0");

			String openId = tokenPrefs.getString(LoginKeys.WEIBO_OPEN_ID, "0");

			Log.e("open_id", openId);

			apiClient.loginAndSaveUser(ApiConfig.weiboPlatformId, openId, token);
		}

		// This check is independent of the one above, so when both login objects exist a single
		// result triggers two loginAndSaveUser calls, Weibo first.
		if (thirdPartyLogin.openApi != null) {
			String token = qqPrefs.getString(LoginKeys.QQ_TOKEN, "0");

			String openId = qqPrefs.getString(LoginKeys.QQ_OPEN_ID, "0");

			Log.e("open_id", openId);

			apiClient.loginAndSaveUser(ApiConfig.qqPlatformId, openId, token);
		}

		if (thirdPartyLogin.openApi != null
				&& thirdPartyLogin.openApi.onActivityResult(requestCode, resultCode, intent)) {

		} else if (null == intent) {

		}
	}

	/* 入口方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view holds only the pager; the chat layout becomes page index 1.
		setContentView(R.layout.activity_viewpage);

		pages = new ArrayList<View>();
		viewPager = (ParentViewPager) findViewById(R.id.viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);
		chatView = inflater.inflate(R.layout.activity_chat, null);
		View view = inflater.inflate(R.layout.img_transparent, null);
		// Page order matters: index 0 is the transparent view and index 1 is the chat, which
		// setCurrentItem(1) shows first.
		pages.add(view);// 透明不能动
		pages.add(chatView);// 聊天界面滑动

		commentDialogs = new CommentDialogs();
		apiClient = new ApiClient(this);
		thirdPartyLogin = new ShareHelper(this, this);
		// The preference files are opened before initViews, bindListeners and loadData, so the
		// callbacks created there find them set.
		tokenPrefs = getSharedPreferences(LoginKeys.WEIBO_PREFS,
				Activity.MODE_PRIVATE);
		qqPrefs = getSharedPreferences(LoginKeys.QQ_PREFS,
				Activity.MODE_PRIVATE);
		userPrefs = getSharedPreferences(PrefNames.spKey,
				Activity.MODE_PRIVATE);
		appPrefs = getSharedPreferences(PrefNames.spNewNum, Activity.MODE_PRIVATE);
		followPrefs = getSharedPreferences(PrefNames.spFollow, Activity.MODE_PRIVATE);
		guidePrefs = getSharedPreferences(PrefNames.spFirst, Activity.MODE_PRIVATE);

		// 获取articleId
		articleId = getIntent().getStringExtra("id");
		// Like articleId above, these are null when the Intent lacks the extra.
		userId = getIntent().getStringExtra("uid");
		title = getIntent().getStringExtra("title");
		pagerAdapter = new PhotoPagerAdapter(this, pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(1);
		// initViews must come before bindListeners, which attaches to the views it finds, and both
		// must come before loadData, which shows loadLayout.
		initViews();
		bindListeners();
		loadData();

		if (firstStart) {
			PollThread pullThread = new PollThread(this);
			pullThread.start();
			firstStart = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed when hideFaceView returns true, and Menu is always consumed; any other
		// key goes to the superclass. Example: Back with hideFaceView returning false sets
		// exitAllowed to false and lets the superclass handle it.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& ((ChatFaceRelativeLayout) this
						.findViewById(R.id.FaceRelativeLayout))
						.hideFaceView()) {
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.exitAllowed = false;
			}
			return super.onKeyDown(keyCode, event);
		}
		// Returning true marks the key as handled, so the default Back behaviour of finishing the
		// activity does not run.
		return true;
	}
}
