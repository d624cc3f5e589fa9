/*
 * Shows the signed-in user's collected items in a pull-to-refresh list, read from the local
 * database first and fetched from the network only when the database holds none. onCreate builds
 * the helpers and views, attaches the listeners, runs loadCollects once, then registers two
 * broadcast receivers for the collect and refresh actions. The listener, receiver, task and
 * adapter classes each receive this instance. They read and replace its private state through the
 * static accessors below. When no user is signed in, the list is hidden and the panel holding the
 * two reload images is shown instead.
 */
package com.leon.cartoon.activity;

import android.content.BroadcastReceiver;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.cartoon.R;
import com.leon.commons.widget.PullToRefreshListView;

import java.util.ArrayList;

import unnamed.ShareHelper;
import unnamed.CollectReloadClickListener;
import unnamed.CollectSinaReloadListener;
import unnamed.CollectQqReloadListener;
import unnamed.CollectRefreshStateListener;
import unnamed.CollectItemClickListener;
import unnamed.CollectReceiver;
import unnamed.RefreshReceiver;
import unnamed.LoadCollectsTask;
import unnamed.CollectAdapter;
import unnamed.ActionConstants;
import unnamed.PrefNames;
import unnamed.CartoonDao;
import unnamed.LoginState;
import unnamed.ApiClient;
import unnamed.NetworkUtil;

/**
 * Extends BaseActivity despite the Fragment in its name, so it has its own layout, lifecycle and
 * key handling.
 */
public class CollectFragment extends BaseActivity {

	private ListView listView;
	private ArrayList collectList;
	private CollectAdapter collectAdapter;
	private BroadcastReceiver collectReceiver;
	private BroadcastReceiver refreshReceiver;
	private ApiClient apiClient;
	private CartoonDao cartoonDao;
	private boolean isFirstLoad = true;
	private ShareHelper authHelper;
	private PullToRefreshListView pullRefreshListView;
	private TextView titleText;
	private LinearLayout dataLoadingLayout;
	private RelativeLayout loadingLayout;
	private RelativeLayout noNetworkLayout;
	private RelativeLayout noCollectLayout;
	private SharedPreferences preferences;
	private ImageView sinaLoadingImage;
	private ImageView qqLoadingImage;
	private ImageView topBackgroundImage;

	/**
	 * Static accessors are how the external listener, receiver and task classes reach this
	 * instance's private fields; each setter returns the value it stored, so a call can be used
	 * inline.
	 */
	public static ShareHelper getAuthHelper(CollectFragment context) {
		return context.authHelper;
	}

	public static ArrayList setCollectList(CollectFragment context,
			ArrayList collectList) {
		context.collectList = collectList;
		return collectList;
	}

	public static CollectAdapter setCollectAdapter(CollectFragment context,
			CollectAdapter collectAdapter) {
		context.collectAdapter = collectAdapter;
		return collectAdapter;
	}

	public static ImageView getTopBackgroundImage(CollectFragment context) {
		return context.topBackgroundImage;
	}

	public static PullToRefreshListView getPullRefreshListView(
			CollectFragment context) {
		return context.pullRefreshListView;
	}

	public static ArrayList getCollectList(CollectFragment context) {
		return context.collectList;
	}

	public static ApiClient getApiClient(CollectFragment context) {
		return context.apiClient;
	}

	public static CartoonDao getCartoonDao(CollectFragment context) {
		return context.cartoonDao;
	}

	public static LinearLayout getDataLoadingLayout(CollectFragment context) {
		return context.dataLoadingLayout;
	}

	public static RelativeLayout getNoCollectLayout(CollectFragment context) {
		return context.noCollectLayout;
	}

	public static ListView getListView(CollectFragment context) {
		return context.listView;
	}

	public static CollectAdapter getCollectAdapter(CollectFragment context) {
		return context.collectAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById there looks inside
		// it.
		setContentView(R.layout.fragment_collect);
		apiClient = new ApiClient(this);
		preferences = getSharedPreferences(PrefNames.spKey, MODE_PRIVATE);
		// Starts as an empty list so getCollectList returns non-null before loadCollects runs;
		// loadCollects may later replace it with whatever the DAO returns, null included.
		collectList = new ArrayList();
		authHelper = new ShareHelper(this, this);
		cartoonDao = new CartoonDao(this);
		// Order matters: initListeners and loadCollects both dereference the view fields that
		// initViews assigns.
		initViews();
		initListeners();
		loadCollects();
		// Receivers are registered after the first load, so a broadcast that arrives during
		// onCreate's own load is not received here.
		initCollectReceiver();
		IntentFilter intentFilter = new IntentFilter(
				ActionConstants.COLLECT_ACTION);
		registerReceiver(collectReceiver, intentFilter);
		initRefreshReceiver();
		IntentFilter refreshFilter = new IntentFilter(
				ActionConstants.REFRESH_ACTION);
		registerReceiver(refreshReceiver, refreshFilter);
	}

	void initViews() {
		noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_rel);
		titleText = (TextView) findViewById(R.id.head_text_title);
		titleText.setText("收 藏");
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_container);
		// The ListView is owned by the pull-to-refresh container; header, footer, item clicks and
		// the adapter all go on this inner list.
		listView = pullRefreshListView.getList();
		sinaLoadingImage = (ImageView) findViewById(R.id.loading_img_sina);
		qqLoadingImage = (ImageView) findViewById(R.id.loading_img_qq);
		dataLoadingLayout = (LinearLayout) findViewById(R.id.load_linear_data);
		noCollectLayout = (RelativeLayout) findViewById(R.id.rela_no_collect);
		View headerView = LayoutInflater.from(this).inflate(R.layout.top_bg, null);
		View footerView = LayoutInflater.from(this).inflate(R.layout.foot_bg, null);
		topBackgroundImage = (ImageView) headerView.findViewById(R.id.top_img_bg);
		// Header and footer are added before loadCollects sets an adapter, which older ListView
		// versions require; the header also holds topBackgroundImage.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
	}

	void initListeners() {
		// The no-collect and no-network panels share the same reload listener type, so tapping
		// either one takes the same retry path.
		noCollectLayout.setOnClickListener(new CollectReloadClickListener(
				this));
		noNetworkLayout
				.setOnClickListener(new CollectReloadClickListener(this));
		sinaLoadingImage
				.setOnClickListener(new CollectSinaReloadListener(this));
		qqLoadingImage.setOnClickListener(new CollectQqReloadListener(this));
		pullRefreshListView
				.setOnChangeStateListener(new CollectRefreshStateListener(this));
		listView.setOnItemClickListener(new CollectItemClickListener(this));
	}

	/**
	 * Picks one of four screen states from login, local data and network: local list, network
	 * fetch, no-network panel, or sign-in panel; it can be called again to rebuild the list.
	 */
	public void loadCollects() {
		if (LoginState.isLoggedIn(this)) {
			listView.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			dataLoadingLayout.setVisibility(View.VISIBLE);
			// The DAO is closed right after this read, but the same instance stays in cartoonDao
			// and is still handed out by getCartoonDao.
			collectList = cartoonDao.getCollects();
			cartoonDao.close();
			// Null and empty are treated alike: either one means there is nothing stored locally
			// and the list must come from the network.
			if (collectList == null || collectList.size() == 0) {
				if (NetworkUtil.isNetworkAvailable(this)) {
					noNetworkLayout.setVisibility(View.GONE);
					dataLoadingLayout.setVisibility(View.VISIBLE);
					if (NetworkUtil.isNetworkAvailable(this)) {
						// The task gets this activity and a single empty-string argument; it fills
						// the list and adapter through the static setters.
						new LoadCollectsTask(this)
								.execute(new String[] { "" });
					}
				} else {
					Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
					dataLoadingLayout.setVisibility(View.GONE);
					noNetworkLayout.setVisibility(View.VISIBLE);
					// The header image is hidden in every branch here except the network fetch,
					// where it keeps its current visibility.
					topBackgroundImage.setVisibility(View.INVISIBLE);
				}
			} else {
				topBackgroundImage.setVisibility(View.INVISIBLE);
				// The adapter wraps the same list object held in collectList, so later changes to
				// that list show after a notifyDataSetChanged.
				collectAdapter = new CollectAdapter(getSupportFragmentManager(),
						this, collectList, this.listView);
				listView.setAdapter(this.collectAdapter);
				dataLoadingLayout.setVisibility(View.GONE);
				noCollectLayout.setVisibility(View.GONE);
			}
		} else {
			// Signed-out state: the list is hidden entirely and loadingLayout, the panel holding
			// the Sina and QQ images, is shown.
			topBackgroundImage.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	void initCollectReceiver() {
		collectReceiver = new CollectReceiver(this);
	}

	void initRefreshReceiver() {
		refreshReceiver = new RefreshReceiver(this);
	}

	// Hands the result on to the login handlers
	public void onActivityResult(int requestCode, final int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// authHelper's handlers are checked for null because each one exists only when the helper
		// created it.
		if (authHelper.weiboAuth != null) {
			authHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, intent);
		}
		if (authHelper.openApi != null) {

		}
		if(authHelper.openApi != null && !authHelper.openApi.onActivityResult(requestCode, resultCode, intent)) {
			if (intent != null) {

			}
		}
	}

	/**
	 * Returns false for every key without calling the superclass, so this activity does nothing on
	 * any key press itself, back included.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
