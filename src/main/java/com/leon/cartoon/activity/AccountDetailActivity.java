/*
 * Shows one account's detail page inside a two-page pager whose first page is a transparent view
 * and whose second holds the account list. onCreate reads the account fields from the intent
 * extras and builds the pager. It then inflates the list header and footer, attaches listeners,
 * and starts the first load task only when a connection is present. The static accessor methods
 * expose private fields (footer views, items, cid, page size, auto-load flag, API client) to the
 * task and listener classes built with this activity. The account list view is also kept in a
 * static field, which initHeader sets, so AccountListDetailActivity can scroll it.
 */
package com.leon.cartoon.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.cartoon.R;
import com.leon.commons.widget.ParentViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountAdapter;
import unnamed.AccountBitmapCallback;
import unnamed.AccountDetailBackListener;
import unnamed.AccountInitTask;
import unnamed.AccountItemClickListener;
import unnamed.AccountPageChangeListener;
import unnamed.AccountScrollListener;
import unnamed.ApiClient;
import unnamed.CachedImageLoader;
import unnamed.NetworkUtil;
import unnamed.PhotoPagerAdapter;
import unnamed.PrefNames;

public class AccountDetailActivity extends FragmentActivity {
	// Shared with AccountListDetailActivity, which pages through the same list.
	public static ListView accountList;
	/**
	 * Assigned only through the static setItems; it stays null until something calls that.
	 */
	private ArrayList items;
	private TextView footerText;
	private String cid;
	private String pageSize = "10";
	private SharedPreferences prefs;
	private ApiClient apiClient;
	/**
	 * Starts true; read and changed only through isAutoLoad and setAutoLoad.
	 */
	private boolean autoLoad = true;

	private View accountView;
	private ImageView backButton;
	private ImageView rightButton;
	private TextView titleText;
	private ProgressBar footerProgress;

	private ImageView headImage;
	private TextView nameText;
	private TextView fansText;
	private TextView introText;
	private TextView wuTextView;
	private String accountName;
	private String accountTime;
	private String fansCount;
	private String intro;
	private String wuText;

	private LinearLayout footerLayout;

	private CachedImageLoader imageLoader;

	private ParentViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	private List pageViews;

	public static ArrayList sharedAccountItems;

	public static AccountAdapter sharedAccountAdapter;

	/**
	 * Asks the image loader for the bitmap at the given URL, passing a callback built with this
	 * activity. A non-null result is shown at once; on null the default head drawable is shown
	 * instead. onCreate passes the account_tm extra here.
	 */
	void loadHead(String url) {
		Bitmap bitmap = this.imageLoader.load(this, url,
				new AccountBitmapCallback(this), null);
		if (bitmap != null)
			this.headImage.setImageBitmap(bitmap);
		else
			this.headImage.setImageResource(R.drawable.default_head);
	}

	/**
	 * Must run after onCreate has inflated accountView, because every view is looked up in that
	 * page rather than in the content view. It also sets the static accountList.
	 */
	void initHeader() {
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.account_detail_head, null);
		accountList = ((ListView) this.accountView
				.findViewById(R.id.a_account_list));
		// The header takes list row 0, so data rows are shifted by one; AccountListDetailActivity
		// adds 1 when it restores the selection.
		accountList.addHeaderView(headerView);

		View footerView = LayoutInflater
				.from(this).inflate(R.layout.load_foot, null);
		this.footerProgress = ((ProgressBar) footerView
				.findViewById(R.id.loading_pb_foot));
		this.footerText = ((TextView) footerView.findViewById(R.id.loading_text_foot));
		accountList.addFooterView(footerView);

		this.backButton = ((ImageView) this.accountView
				.findViewById(R.id.head_img_left));
		this.rightButton = ((ImageView) this.accountView
				.findViewById(R.id.head_img_right));
		this.titleText = ((TextView) this.accountView
				.findViewById(R.id.head_text_title));
		// This layout is looked up in the account page, not in the inflated footer, and it is the
		// layout loadData shows and hides.
		this.footerLayout = ((LinearLayout) this.accountView
				.findViewById(R.id.load_linear_data));
		this.backButton.setBackgroundResource(R.drawable.back_s);
		this.titleText.setText("账 号 详 情");

		this.headImage = ((ImageView) this.accountView
				.findViewById(R.id.a_account_imag_head));
		this.nameText = ((TextView) this.accountView
				.findViewById(R.id.a_account_text_name));
		this.fansText = ((TextView) this.accountView
				.findViewById(R.id.a_account_text_fnum));
		this.introText = ((TextView) this.accountView
				.findViewById(R.id.a_account_text_intro));
		this.wuTextView = ((TextView) this.accountView
				.findViewById(R.id.a_account_text_wu));
		// Text comes straight from the intent extras read in onCreate, before this method runs.
		this.nameText.setText(this.accountName);
		this.fansText.setText("粉丝数:"+this.fansCount);
		this.introText.setText(this.intro);
		this.wuTextView.setText(this.wuText);
	}

	/**
	 * Needs initHeader first, because backButton and accountList are assigned there; viewPager is
	 * set in onCreate.
	 */
	void bindListeners() {
		this.backButton.setOnClickListener(new AccountDetailBackListener(this));
		accountList.setOnItemClickListener(new AccountItemClickListener(this));
		accountList.setOnScrollListener(new AccountScrollListener(this));
		this.viewPager
				.setOnPageChangeListener(new AccountPageChangeListener(this));
	}

	/**
	 * Has three outcomes. With a network and either a Wi-Fi or mobile connection, it shows the
	 * load layout and starts AccountInitTask with "0" as its only argument. With a network but
	 * neither connection, it only shows a short toast and leaves the layout as it was. With no
	 * network, it toasts and hides the layout.
	 */
	public void loadData() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			if (NetworkUtil.isWifiConnected(this) || NetworkUtil.isMobileConnected(this)) {
				this.footerLayout.setVisibility(View.VISIBLE);
				new AccountInitTask(this, null).execute(new String[] { "0" });
				return;
			}
			Toast.makeText(this, "Wifi-no", Toast.LENGTH_SHORT).show();

			return;
		}

		Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
		this.footerLayout.setVisibility(View.GONE);
	}

	/**
	 * Static accessors let the listener and task classes reach private fields of a given instance;
	 * each setter returns the value it stored.
	 */
	public static ProgressBar getFooterProgress(
			AccountDetailActivity accountDetailActivity) {
		return accountDetailActivity.footerProgress;
	}

	public static TextView getFooterText(AccountDetailActivity accountActivity) {
		return accountActivity.footerText;
	}

	public static LinearLayout getFooterLayout(
			AccountDetailActivity accountActivity) {
		return accountActivity.footerLayout;
	}

	public static ImageView getHeadImage(AccountDetailActivity accountActivity) {
		return accountActivity.headImage;
	}

	public static ArrayList setItems(AccountDetailActivity accountActivity,
			ArrayList arrayList) {
		accountActivity.items = arrayList;
		return arrayList;
	}

	public static String getCid(AccountDetailActivity accountActivity) {
		return accountActivity.cid;
	}

	public static String getPageSize(AccountDetailActivity accountActivity) {
		return accountActivity.pageSize;
	}

	public static ArrayList getItems(AccountDetailActivity accountActivity) {
		return accountActivity.items;
	}

	public static boolean isAutoLoad(AccountDetailActivity accountActivity) {
		return accountActivity.autoLoad;
	}

	public static boolean setAutoLoad(AccountDetailActivity accountActivity,
			boolean paramBoolean) {
		accountActivity.autoLoad = paramBoolean;
		return paramBoolean;
	}

	public static ApiClient getApiClient(AccountDetailActivity accountActivity) {
		return accountActivity.apiClient;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpage);
		// The order of pageViews sets pager positions: index 0 is the transparent page and index 1
		// the account page.
		this.pageViews = new ArrayList();
		this.viewPager = ((ParentViewPager) this.findViewById(R.id.viewpager));

		LayoutInflater inflater = LayoutInflater.from(this);
		this.accountView = inflater.inflate(R.layout.activity_account, null);
		View transparentView = inflater.inflate(
				R.layout.img_transparent, null);
		this.pageViews.add(transparentView);
		this.pageViews.add(this.accountView);

		this.apiClient = new ApiClient(this);
		this.imageLoader = new CachedImageLoader();
		// All six extras are read before initHeader, which puts the name, fans count, intro and wu
		// text on screen.
		this.cid = getIntent().getStringExtra("cid");
		this.accountName = getIntent().getStringExtra("account_name");
		this.accountTime = getIntent().getStringExtra("account_tm");
		this.fansCount = getIntent().getStringExtra("account_funs");
		this.intro = getIntent().getStringExtra("account_intr");
		this.wuText = getIntent().getStringExtra("account_wu");
		this.prefs = getSharedPreferences(PrefNames.spFollow, MODE_PRIVATE);
		this.pagerAdapter = new PhotoPagerAdapter(this, this.pageViews);
		this.viewPager.setAdapter(this.pagerAdapter);

		// Page 0 is a transparent page; start on the account page.
		this.viewPager.setCurrentItem(1);

		// initHeader and bindListeners must come before loadHead and loadData, which use headImage
		// and footerLayout set there.
		initHeader();
		bindListeners();
		loadHead(this.accountTime);
		loadData();
	}
}
