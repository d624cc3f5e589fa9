/*
 * Shows the comments for one item, whose id arrives in the "cid" intent extra, inside a two-page
 * ViewPager. Page 0 is a transparent view and page 1 holds the chat list, input box and send
 * button; onCreate opens page 1 and starts the first load. Loading, pull-down refresh, scrolling
 * and sending are handled by separate listener, handler and task classes. These take this instance
 * and share its lists, adapter and isLoading flag through the static accessors. onActivityResult
 * passes login results to ShareHelper's static handlers, then logs in through ApiClient with the
 * token and open id held in preferences.
 */
package com.leon.cartoon.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import com.leon.commons.face.FaceRelativeLayout;
import com.leon.commons.widget.ParentViewPager;
import com.leon.mm.ui.MMPullDownView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginKeys;
import unnamed.ShareHelper;
import unnamed.CommentBackClickListener;
import unnamed.CommentSendClickListener;
import unnamed.CommentScrollListener;
import unnamed.CommentPageChangeListener;
import unnamed.SinaHandler;
import unnamed.CommentRefreshListener;
import unnamed.CommentSentHandler;
import unnamed.CommentBottomChecker;
import unnamed.CommentTopChecker;
import unnamed.LoadCommentsTask;
import unnamed.CommentListAdapter;
import unnamed.PhotoPagerAdapter;
import unnamed.ApiConfig;
import unnamed.PrefNames;
import unnamed.ApiClient;
import unnamed.ReportHelper;
import unnamed.NetworkUtil;
import unnamed.BottomChecker;
import unnamed.OnTopPullListener;
import unnamed.OnRefreshAdapterDataListener;

public class CommentActivity extends BaseActivity{

	/**
	 * Holds null rather than an empty list, so any code that takes it as a list must check for
	 * null first.
	 */
	public static final ArrayList EMPTY_LIST = null;
	/**
	 * A shared zero-length array; being empty, it cannot be changed through any reference.
	 */
	public static final String[] EMPTY_ARRAY = new String[0];
	private View chatView, headerView;
	private MMPullDownView pullDownView;
	private EditText inputEdit;
	private Button sendButton;
	private CommentListAdapter commentAdapter;
	private PhotoPagerAdapter pagerAdapter;
	private List pageViews;
	private ParentViewPager viewPager;
	private LinearLayout loadingLayout;
	private ImageView leftImage, rightImage;
	private TextView titleText;
	private ArrayList commentList, replyList;
	private ApiClient apiClient;
	private ListView chatListView;
	/**
	 * Set and read only through setLoading and isLoading by the outside classes; nothing in this
	 * class changes it after construction.
	 */
	private boolean isLoading = false;
	private ShareHelper authHelper;
	private ReportHelper reportHelper;
	/**
	 * tokenPreferences and userPreferences open the same file, PrefNames.spKey, so Android returns
	 * the same store for both and a write through one is seen by the other.
	 */
	private SharedPreferences newsPreferences, userPreferences,tokenPreferences, sinaPreferences;
	private String commentId;
	/**
	 * Kept as text because it is handed to the request code as a string through getPageSize; for
	 * example, "30" comments per page.
	 */
	private String pageSize = "30";

	/**
	 * Static accessors let the outside listener, handler and task classes read and replace this
	 * instance's private state; each setter returns the value it stored.
	 */
	public static String getCommentId(CommentActivity context) {
		return context.commentId;
	}

	public static ArrayList setCommentList(CommentActivity context,
			ArrayList commentList) {
		context.commentList = commentList;
		return commentList;
	}

	public static ArrayList setReplyList(CommentActivity context,
			ArrayList replyList) {
		context.replyList = replyList;
		return replyList;
	}

	public static ArrayList getCommentList(CommentActivity context) {
		return context.commentList;
	}

	public static ArrayList getReplyList(CommentActivity context) {
		return context.replyList;
	}

	public static CommentListAdapter setCommentAdapter(
			CommentActivity context, CommentListAdapter commentAdapter) {
		context.commentAdapter = commentAdapter;
		return commentAdapter;
	}

	public static CommentListAdapter getCommentAdapter(
			CommentActivity context) {
		return context.commentAdapter;
	}

	public static boolean setLoading(CommentActivity context, boolean isLoading) {
		context.isLoading = isLoading;
		return isLoading;
	}

	public static boolean isLoading(CommentActivity context) {
		return context.isLoading;
	}

	public static MMPullDownView getPullDownView(CommentActivity context) {
		return context.pullDownView;
	}

	public static View getHeaderView(CommentActivity context) {
		return context.headerView;
	}

	public static ListView getChatListView(CommentActivity context) {
		return context.chatListView;
	}

	public static String getPageSize(CommentActivity context) {
		return context.pageSize;
	}

	public static ApiClient getApiClient(CommentActivity context) {
		return context.apiClient;
	}
	
	public static ReportHelper getReportHelper(CommentActivity context) {
		return context.reportHelper;
	}

	public static LinearLayout getLoadingLayout(CommentActivity context) {
		return context.loadingLayout;
	}

	public static SharedPreferences getUserPreferences(CommentActivity context) {
		return context.userPreferences;
	}
	
	public static SharedPreferences getTokenPreferences(CommentActivity context) {
		return context.tokenPreferences;
	}

	public static EditText getInputEdit(CommentActivity context) {
		return context.inputEdit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpage);
		// Page order sets the indexes: transparentView is 0 and chatView is 1, which is why
		// setCurrentItem(1) below opens the comments.
		pageViews = new ArrayList();
		viewPager = (ParentViewPager) findViewById(R.id.viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);
		chatView = inflater.inflate(R.layout.activity_chat, null);
		View transparentView = inflater.inflate(
				R.layout.img_transparent, null);
		pageViews.add(transparentView);
		pageViews.add(chatView);
		reportHelper = new ReportHelper();
		apiClient = new ApiClient(this);
		authHelper = new ShareHelper(this, this);
		newsPreferences = getSharedPreferences(
				LoginKeys.QQ_PREFS, MODE_PRIVATE);
		sinaPreferences = getSharedPreferences(
				LoginKeys.WEIBO_PREFS, MODE_PRIVATE);
		tokenPreferences = getSharedPreferences(
				PrefNames.spKey, MODE_PRIVATE);
		userPreferences = getSharedPreferences(
				PrefNames.spKey, MODE_PRIVATE);
		// May be null when the extra is absent; it is passed to the load task unchanged.
		commentId = getIntent().getStringExtra("cid");
		pagerAdapter = new PhotoPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		// Must come after setAdapter, because the pager has no pages to select before then.
		viewPager.setCurrentItem(1);
		// The chat views live in chatView rather than the activity layout, so initViews searches
		// chatView, which was inflated above.
		initViews();
		initListeners();
		loadComments();
	}

	void initViews() {
		leftImage = (ImageView) chatView.findViewById(R.id.head_img_left);
		rightImage = (ImageView) chatView.findViewById(R.id.head_img_right);
		titleText = (TextView) chatView.findViewById(R.id.head_text_title);
		loadingLayout = (LinearLayout) chatView
				.findViewById(R.id.load_linear_data);
		leftImage.setImageResource(R.drawable.back_s);
		titleText.setText("评  论");
		inputEdit = (EditText) chatView.findViewById(R.id.et_sendmessage);
		// The box starts with one space and the caret at index 1, after that space, rather than
		// empty.
		inputEdit.setText(" ");
		inputEdit.setSelection(1);
		sendButton = (Button) chatView.findViewById(R.id.btn_send);
		chatListView = (ListView) chatView.findViewById(R.id.a_chat_listview);
		pullDownView = (MMPullDownView) chatView
				.findViewById(R.id.a_chat_pull_down_view);
		headerView = getLayoutInflater().inflate(
				R.layout.chatting_list_header, null);
		chatListView.addHeaderView(headerView);
		// TRANSCRIPT_MODE_NORMAL scrolls to the newest row when data changes, but only if the last
		// row was already visible.
		chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		chatListView.setKeepScreenOn(true);
		pullDownView.setTopViewInitialize(true);
		pullDownView.setIsCloseTopAllowRefersh(false);
		pullDownView.setHasbottomViewWithoutscroll(false);
	}

	void initListeners() {
		leftImage.setOnClickListener(new CommentBackClickListener(this));
		sendButton.setOnClickListener(new CommentSendClickListener(this));
		chatListView.setOnScrollListener(new CommentScrollListener(this));
		viewPager.setOnPageChangeListener(new CommentPageChangeListener(this));
		// These three listener fields, and both handlers, are built by field initializers, which
		// run when the activity is constructed and so before onCreate reaches this point.
		pullDownView.setOnRefreshAdapterDataListener(refreshAdapterListener);
		pullDownView.setOnListViewTopListener(topListener);
		pullDownView.setOnListViewBottomListener(bottomListener);
	}

	/**
	 * Public so that code holding this activity can post messages to it; both handlers are built
	 * with this instance.
	 */
	public Handler sinaHandler = new SinaHandler(this);
	private OnRefreshAdapterDataListener refreshAdapterListener = new CommentRefreshListener(
			this);
	public Handler qqHandler = new CommentSentHandler(this);
	private BottomChecker bottomListener = new CommentBottomChecker(
			this);
	private OnTopPullListener topListener = new CommentTopChecker(this);

	/**
	 * Requests the first page, offset "0", for commentId. Without network it shows only a toast,
	 * leaving loadingLayout as it was and the list unchanged.
	 */
	public void loadComments() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			loadingLayout.setVisibility(View.VISIBLE);
			new LoadCommentsTask(this, null).execute(commentId, "0");
		} else {
			showToast("没有网络");
		}
	}

	// Hands the result on to the login handlers and logs in with the stored token
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When weiboAuth exists, the token and open id are read from the QQ_PREFS store with "0"
		// for any missing key, so a login call is made even when nothing is stored.
		if (ShareHelper.weiboAuth != null) {
			ShareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
			String token = newsPreferences.getString(
					LoginKeys.QQ_TOKEN, "0");
			String openId = newsPreferences.getString(
					LoginKeys.QQ_OPEN_ID, "0");
			Log.e("open_id", openId);
			apiClient.loginAndSaveUser(ApiConfig.qqPlatformId, openId, token);
		}
		// Sina login uses the values in preferences once ShareHelper.openApi has processed this
		// result.
		if (ShareHelper.openApi != null) {
			if (!ShareHelper.openApi.onActivityResult(requestCode, resultCode, data)) {
				if (data != null) {
				}
			}
			// This login runs whether or not openApi reported the result as handled; as above,
			// missing keys become "0".
			String token = sinaPreferences.getString(
					LoginKeys.WEIBO_TOKEN, "0");
			String openId = sinaPreferences.getString(
					LoginKeys.WEIBO_OPEN_ID, "0");
			Log.e("open_id", openId);
			apiClient.loginAndSaveUser(ApiConfig.weiboPlatformId,
					openId, token);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open face panel and is consumed,
		// otherwise default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// hideFaceView returns true only when it closed an open face panel; that is the only
			// case in which back is consumed here.
			FaceRelativeLayout chatInput = (FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout);
			if (chatInput.hideFaceView()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
