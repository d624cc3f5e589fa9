/*
 * Lists the accounts the user follows, with a search box, inside a two-page ViewPager whose page 1
 * holds the list and opens first. onCreate builds the views, listeners and pager, then loadFollows
 * starts the first load at offset "0" and clears isSearching. searchFollows checks the input,
 * shows a progress dialog and starts a search task. The tasks, scroll listener and item listener
 * take this instance and share the follow and search lists, the adapter, hasMore and isSearching
 * through the static accessors. A footer with a progress bar and text sits under the list, and a
 * no-data panel is also reachable by those classes.
 */
package com.leon.cartoon.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.cartoon.R;
import com.leon.commons.widget.ParentViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareHelper;
import unnamed.FollowBackListener;
import unnamed.FollowSearchClickListener;
import unnamed.FollowEditClickListener;
import unnamed.FollowItemClickListener;
import unnamed.FollowScrollListener;
import unnamed.FollowPageChangeListener;
import unnamed.LoadFollowsTask;
import unnamed.SearchFollowsTask;
import unnamed.AccountListAdapter;
import unnamed.PhotoPagerAdapter;
import unnamed.ApiClient;
import unnamed.NetworkUtil;

public class FollowActivity extends BaseActivity {

	private ArrayList followList, searchList;
	private AccountListAdapter followAdapter;
	private ListView followListView;
	private ApiClient apiClient;
	private View followView;
	private EditText searchEdit;
	private ImageView backImage, searchImage;
	private TextView footText;
	private ProgressBar footProgress;
	private ProgressDialog progressDialog;
	private RelativeLayout noDataLayout;
	private TextView noDataText;
	/**
	 * Starts true so the first load is allowed; only the outside classes change it, through
	 * setHasMore.
	 */
	private boolean hasMore = true;
	/**
	 * Page size passed as text to the request code through getPageSize, for example "10" accounts
	 * per page.
	 */
	private String pageSize = "10";
	private ParentViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	private List pageViews;
	/**
	 * Set false by loadFollows; any other change comes from outside classes through setSearching.
	 */
	private boolean isSearching = false;

	/**
	 * Static accessors let the outside task and listener classes read and replace this instance's
	 * private state; each setter returns the value it stored.
	 */
	public static ArrayList getFollowList(FollowActivity context) {
		return context.followList;
	}

	public static ArrayList setSearchList(FollowActivity context,
			ArrayList searchList) {
		context.searchList = searchList;
		return searchList;
	}

	public static AccountListAdapter setFollowAdapter(FollowActivity context,
			AccountListAdapter followAdapter) {
		context.followAdapter = followAdapter;
		return followAdapter;
	}

	public static boolean setHasMore(FollowActivity context, boolean hasMore) {
		context.hasMore = hasMore;
		return hasMore;
	}

	public static ArrayList setFollowList(FollowActivity context,
			ArrayList followList) {
		context.followList = followList;
		return followList;
	}

	public static boolean hasMore(FollowActivity context) {
		return context.hasMore;
	}

	public static boolean setSearching(FollowActivity context,
			boolean isSearching) {
		context.isSearching = isSearching;
		return isSearching;
	}

	public static ProgressBar getFootProgress(FollowActivity follow) {
		return follow.footProgress;
	}
	
	public static TextView getFootText(FollowActivity follow) {
		return follow.footText;
	}

	public static String getPageSize(FollowActivity context) {
		return context.pageSize;
	}

	public static ApiClient getApiClient(FollowActivity context) {
		return context.apiClient;
	}

	public static ArrayList getSearchList(FollowActivity context) {
		return context.searchList;
	}

	public static boolean isSearching(FollowActivity context) {
		return context.isSearching;
	}

	public static ListView getFollowListView(FollowActivity context) {
		return context.followListView;
	}

	public static AccountListAdapter getFollowAdapter(FollowActivity context) {
		return context.followAdapter;
	}

	public static EditText getSearchEdit(FollowActivity context) {
		return context.searchEdit;
	}

	public static RelativeLayout getNoDataLayout(FollowActivity context) {
		return context.noDataLayout;
	}

	public static TextView getNoDataText(FollowActivity context) {
		return context.noDataText;
	}

	public static ProgressDialog getProgressDialog(FollowActivity context) {
		return context.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpage);
		pageViews = new ArrayList();
		viewPager = (ParentViewPager) findViewById(R.id.viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);
		followView = inflater
				.inflate(R.layout.activity_follow, null);
		View transparentView = inflater.inflate(
				R.layout.img_transparent, null);
		pageViews.add(transparentView);
		pageViews.add(followView);
		apiClient = new ApiClient(this);
		// One dialog is built here and reused for every search; this class shows it but never
		// dismisses it, and other classes reach it through getProgressDialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在搜索...");
		// Views come from followView, inflated above, so they can be found and wired before the
		// pager adapter is attached.
		initViews();
		initListeners();
		pagerAdapter = new PhotoPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(1);
		loadFollows();
	}

	void initViews() {
		noDataLayout = (RelativeLayout) followView
				.findViewById(R.id.rela_no_data);
		noDataText = (TextView) followView.findViewById(R.id.text_no_data);
		backImage = (ImageView) followView.findViewById(R.id.a_follow_img_back);
		searchImage = (ImageView) followView
				.findViewById(R.id.a_follow_img_search);
		searchEdit = (EditText) followView.findViewById(R.id.a_follow_edit_search);
		followListView = (ListView) followView.findViewById(R.id.a_follow_list);
		// The footer is added before any adapter is set, which older ListView versions require.
		View foot = LayoutInflater.from(this).inflate(R.layout.load_foot, null);
		footProgress = (ProgressBar) foot.findViewById(R.id.loading_pb_foot);
		footText = (TextView) foot.findViewById(R.id.loading_text_foot);
		followListView.addFooterView(foot);
	}

	void initListeners() {
		backImage.setOnClickListener(new FollowBackListener(this));
		searchImage.setOnClickListener(new FollowSearchClickListener(this));
		// The same listener class serves both the search icon's click and the keyboard's editor
		// action, so both start the same search.
		searchEdit.setOnEditorActionListener(new FollowSearchClickListener(
				this));
		searchEdit
				.setOnClickListener(new FollowEditClickListener(this));
		followListView.setOnItemClickListener(new FollowItemClickListener(this));
		followListView.setOnScrollListener(new FollowScrollListener(this));
		viewPager.setOnPageChangeListener(new FollowPageChangeListener(this));
	}

	void loadFollows() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// Cleared before the task starts, so the shared state shows a normal load rather than
			// a search while the follow list loads.
			isSearching = false;
			// Starts at offset "0"; further pages are requested elsewhere, through the scroll
			// listener and the shared state.
			new LoadFollowsTask(this, null).execute("0");
		} else {
			showToast("没有网络");
		}
	}

	public void searchFollows() {
		// Only an empty box is refused; text of spaces alone has length above zero and goes on to
		// the search.
		if (searchEdit.getText().length() > 0) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				progressDialog.show();
				// The task gets only an empty string, not the query; the text stays in searchEdit,
				// which getSearchEdit exposes.
				new SearchFollowsTask(this, null).execute("");
			} else {
				showToast("没有网络");
			}
		} else {
			showToast("请输入账号名称");
		}
	}

	@Override
	protected void onRestart() {
		// Redraws the list when the screen returns to the front; the adapter is null until a task
		// has built one.
		if (followAdapter != null) {
			followAdapter.notifyDataSetChanged();
		}
		super.onRestart();
	}

	// Hands the result on to the login handlers
	public void onActivityResult(int requestCode, final int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A new ShareHelper is built for each result, so only handlers it creates itself can
		// take this result.
		new ShareHelper(this, this);
		// weiboAuth and openApi are read as static fields of ShareHelper, so these checks see
		// whatever the helper built above left in them.
		if (ShareHelper.weiboAuth != null) {
			ShareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, intent);
		}
		if (ShareHelper.openApi != null) {

		}
		if (ShareHelper.openApi != null && !ShareHelper.openApi.onActivityResult(requestCode, resultCode, intent)) {
			if (intent != null) {

			}
		}
	}
}
