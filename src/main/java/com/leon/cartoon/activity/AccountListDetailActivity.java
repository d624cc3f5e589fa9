/*
 * Shows one item of the account list in a swipeable pager and lets the user comment, like,
 * collect, or load more items. onCreate takes the start position from the "p" extra and picks that
 * item from AccountDetailActivity.sharedAccountItems. If that list is null or empty, the activity
 * finishes at once. Like and collect state are kept in two SharedPreferences files keyed by item
 * id, and refreshButtons turns that state and the item's counts into the bottom bar. Static
 * accessors let the listener, task and thread classes built with this activity read and change
 * position, item id, current item and the other fields.
 */
package com.leon.cartoon.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.cartoon.R;

import java.util.ArrayList;

import unnamed.AccountListPageListener;
import unnamed.AccountPagerAdapter;
import unnamed.ApiClient;
import unnamed.BroadcastActions;
import unnamed.CartoonDao;
import unnamed.CartoonItem;
import unnamed.CollectStateHandler;
import unnamed.CollectThread;
import unnamed.CommentDialogs;
import unnamed.AccountListDetailClickListener;
import unnamed.FloatTextHelper;
import unnamed.ListLoadTask;
import unnamed.LoginState;
import unnamed.NetworkUtil;
import unnamed.PrefNames;
import unnamed.RemoveRecordTask;
import unnamed.ToastUtil;
import unnamed.UncollectThread;

public class AccountListDetailActivity extends FragmentActivity {
	private ImageView backButton;
	private ImageView refreshButton;
	private TextView titleText;
	private TextView commentText;
	private TextView likeText;
	private ImageView shareButton;
	private ImageView collectButton;
	private ViewPager pager;
	/**
	 * Index into sharedAccountItems of the item shown, read from the "p" extra with 0 as default.
	 */
	private int position;
	private String itemId;
	/**
	 * Must be non-null before refreshButtons, like or share runs; onCreate sets it before
	 * initViews.
	 */
	private CartoonItem currentItem;
	/**
	 * Like flags, stored under PrefNames.likeId plus the item id.
	 */
	private SharedPreferences prefs;
	/**
	 * Collect flags, stored under "collect" plus the item id; both preference files give false for
	 * a missing key.
	 */
	private SharedPreferences collectPrefs;
	private ApiClient apiClient;
	private CartoonDao cartoonDao;
	private String pageSize = "10";
	private ArrayList items;
	private CommentDialogs commentDialogs;
	/**
	 * Public, and created when the object is constructed, so it exists before onCreate runs.
	 */
	public Handler handler = new CollectStateHandler(this);
	private AccountPagerAdapter pagerAdapter;

	public static int getPosition(
			AccountListDetailActivity accountListDetailActivity) {
		return accountListDetailActivity.position;
	}

	public static int setPosition(
			AccountListDetailActivity accountListDetailActivity, int paramInt) {
		accountListDetailActivity.position = paramInt;
		return paramInt;
	}

	public static String setItemId(
			AccountListDetailActivity accountListDetailActivity, String paramString) {
		accountListDetailActivity.itemId = paramString;
		return paramString;
	}

	public static ArrayList setItems(
			AccountListDetailActivity accountListDetailActivity,
			ArrayList arrayList) {
		accountListDetailActivity.items = arrayList;
		return arrayList;
	}

	public static CartoonItem setCurrentItem(
			AccountListDetailActivity accountListDetailActivity,
			CartoonItem cartoonItem) {
		accountListDetailActivity.currentItem = cartoonItem;
		return cartoonItem;
	}

	public static CommentDialogs setCommentDialogs(
			AccountListDetailActivity accountListDetailActivity,
			CommentDialogs commentDialogs) {
		accountListDetailActivity.commentDialogs = commentDialogs;
		return commentDialogs;
	}

	public static CartoonItem getCurrentItem(
			AccountListDetailActivity accountListDetailActivity) {
		return accountListDetailActivity.currentItem;
	}

	public static CommentDialogs getCommentDialogs(
			AccountListDetailActivity accountListDetailActivity) {
		return accountListDetailActivity.commentDialogs;
	}

	public static String getItemIdValue(
			AccountListDetailActivity accountListDetailActivity) {
		return accountListDetailActivity.itemId;
	}

	public static ApiClient getApiClient(
			AccountListDetailActivity accountListDetailActivity) {
		return accountListDetailActivity.apiClient;
	}

	public static SharedPreferences getCollectPrefs(
			AccountListDetailActivity accountListDetailActivity) {
		return accountListDetailActivity.collectPrefs;
	}

	public static CartoonDao getCartoonDao(
			AccountListDetailActivity accountListDetailActivity) {
		return accountListDetailActivity.cartoonDao;
	}

	public static ImageView getCollectButton(
			AccountListDetailActivity accountListDetailActivity) {
		return accountListDetailActivity.collectButton;
	}

	public static String getPageSize(
			AccountListDetailActivity accountListDetailActivity) {
		return accountListDetailActivity.pageSize;
	}

	public static ArrayList getItems(
			AccountListDetailActivity accountListDetailActivity) {
		return accountListDetailActivity.items;
	}

	public static AccountPagerAdapter getPagerAdapter(
			AccountListDetailActivity accountListDetailActivity) {
		return accountListDetailActivity.pagerAdapter;
	}

	/**
	 * Reads the collect flag for itemId, so itemId and currentItem must describe the same item.
	 * For example, itemId "42" reads key "collect42", and true shows the pressed collect icon.
	 */
	public void refreshButtons() {
		if (this.collectPrefs.getBoolean("collect" + this.itemId, false))
			this.collectButton.setBackgroundResource(R.drawable.detail_collect_up);
		else
			this.collectButton.setBackgroundResource(R.drawable.detail_collect);
		// Concatenation with "" turns the counts into strings for setText.
		this.likeText.setText(this.currentItem.getRank() + "");
		this.commentText.setText(this.currentItem.getCommentCount() + "");
	}

	/**
	 * Ends with refreshButtons, so currentItem and itemId must already be set; onCreate does that
	 * first.
	 */
	void initViews() {
		this.backButton = ((ImageView) findViewById(R.id.head_img_left));
		this.refreshButton = ((ImageView) findViewById(R.id.head_img_right));
		this.titleText = ((TextView) findViewById(R.id.head_text_title));
		this.pager = ((ViewPager) findViewById(R.id.pager));
		this.commentText = ((TextView) findViewById(R.id.text_a_detail_comment));
		this.likeText = ((TextView) findViewById(R.id.text_a_detail_like));
		this.shareButton = ((ImageView) findViewById(R.id.img_a_detail_share));
		this.collectButton = ((ImageView) findViewById(R.id.img_a_detail_collect));
		this.titleText.setText("日记详情");
		this.backButton.setBackgroundResource(R.drawable.back_s);
		this.refreshButton.setBackgroundResource(R.drawable.refresh);
		refreshButtons();
	}

	void bindListeners() {
		// One listener class serves all six controls, told apart by the view id it is built with.
		this.backButton.setOnClickListener(new AccountListDetailClickListener(this, R.id.head_img_left));
		this.refreshButton.setOnClickListener(new AccountListDetailClickListener(this, R.id.head_img_right));
		this.commentText.setOnClickListener(new AccountListDetailClickListener(this, R.id.text_a_detail_comment));
		this.likeText.setOnClickListener(new AccountListDetailClickListener(this, R.id.text_a_detail_like));
		this.shareButton.setOnClickListener(new AccountListDetailClickListener(this, R.id.img_a_detail_share));
		this.collectButton.setOnClickListener(new AccountListDetailClickListener(this, R.id.img_a_detail_collect));
		this.pager.setOnPageChangeListener(new AccountListPageListener(this));
	}

	// Loads the page that follows the last item of the shared account list.
	public void loadMore() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// A null or empty list does nothing and shows no message. Otherwise the cartoon id of
			// the last item is the only argument to ListLoadTask.
			if ((AccountDetailActivity.sharedAccountItems != null)
					&& (AccountDetailActivity.sharedAccountItems.size() > 0)) {
				new ListLoadTask(this)
						.execute(new String[] { ((CartoonItem) AccountDetailActivity.sharedAccountItems
								.get(AccountDetailActivity.sharedAccountItems
										.size() - 1)).getCartoonId() });
			}
		} else {
			ToastUtil.show(this, getResources().getString(R.string.no_network).toString());
		}
	}

	/**
	 * With a network, a logged-in user gets the reply dialog for the current item, and a guest
	 * gets the login dialog. The reply dialog object is kept in commentDialogs so
	 * getCommentDialogs can reach it.
	 */
	public void share() {
		if (NetworkUtil.isNetworkAvailable(this))
			if (LoginState.isLoggedIn(this)) {
				this.commentDialogs = new CommentDialogs();
				this.commentDialogs.showReplyDialog(this, this, this.currentItem);
			} else {
				CommentDialogs.showLoginDialog(this, this);
			}
		else {
			ToastUtil.show(this, getResources().getString(R.string.no_network).toString());
		}
	}

	/**
	 * Allows one like per item id on this device. The flag is committed before the count changes,
	 * so a second tap only shows the already-liked float text. Example: rank 5 becomes 6 and the
	 * label shows "6". Then a broadcast with BroadcastActions.huaAction is sent, and
	 * RemoveRecordTask runs with the item id.
	 */
	public void like() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			if (!this.prefs.getBoolean(PrefNames.likeId + this.itemId, false)) {
				FloatTextHelper.show(this, this.likeText, "宝贝儿棒棒的!+1");
				this.prefs.edit().putBoolean(PrefNames.likeId + this.itemId, true).commit();
				this.currentItem.setRank(1 + this.currentItem.getRank());
				this.likeText.setText(this.currentItem.getRank() + "");
				sendBroadcast(new Intent(BroadcastActions.huaAction));
				new RemoveRecordTask(this).execute(new String[] { this.itemId });
			} else {
				FloatTextHelper.show(this, this.likeText, "给宝贝加过油了!");
			}
		} else {
			ToastUtil.show(this, getResources().getString(R.string.no_network).toString());
		}
	}

	/**
	 * Starts CollectThread when the stored flag is false and UncollectThread when it is true. This
	 * method itself changes neither the flag nor the button.
	 */
	public void toggleCollect() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			if (LoginState.isLoggedIn(this)) {
				boolean collected = this.collectPrefs.getBoolean("collect" + this.itemId, false);
				if (!collected)
					new CollectThread(this).start();
				else
					new UncollectThread(this).start();
			} else {
				CommentDialogs.showLoginDialog(this, this);
			}
		} else {
			ToastUtil.show(this, getResources().getString(R.string.no_network).toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		// Preferences and DAO are opened before the list check, so they exist even on the path
		// that finishes early.
		this.prefs = getSharedPreferences(PrefNames.spLike, MODE_PRIVATE);
		this.collectPrefs = getSharedPreferences(PrefNames.spCollect, MODE_PRIVATE);
		this.cartoonDao = new CartoonDao(this);
		this.position = getIntent().getIntExtra("p", 0);
		// position must be below the list size for the get call that follows.
		if ((AccountDetailActivity.sharedAccountItems != null)
				&& (AccountDetailActivity.sharedAccountItems.size() != 0)) {
			this.currentItem = ((CartoonItem) AccountDetailActivity.sharedAccountItems
					.get(this.position));
			this.apiClient = new ApiClient(this);
			this.itemId = this.currentItem.getCartoonId();
			initViews();
			// The pager adapter is built on the same shared list, so pager index equals list index
			// and setCurrentItem(position) opens the chosen item.
			this.pagerAdapter = new AccountPagerAdapter(this,
					getSupportFragmentManager(),
					AccountDetailActivity.sharedAccountItems);
			this.pager.setAdapter(this.pagerAdapter);
			this.pager.setCurrentItem(this.position);
			bindListeners();
		} else {
			finish();
		}
	}

	/**
	 * On back, scrolls the static accountList to the item last shown. Example: position 3 selects
	 * row 4, because row 0 is the header added in AccountDetailActivity.initHeader.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The event is still passed on to the superclass after finish().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Keep the list scrolled to the item that was shown last (offset by the header).
			AccountDetailActivity.accountList.setSelection(this.position + 1);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
