/*
 * Shows a paged list of notices under the title 公告, with a load-more footer. onCreate creates the
 * API client, finds the views and adds the footer, and binds listeners. It then starts GgInitTask
 * when a network is available, or otherwise shows the no-network layout. The static accessors give
 * the task and listener classes built with this activity access to the item lists, adapter,
 * loading flag, list view and layouts.
 */
package com.leon.cartoon.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.CartoonItem;
import unnamed.GgInitTask;
import unnamed.GgItemClickListener;
import unnamed.GgLoadMoreTask;
import unnamed.GgScrollListener;
import unnamed.NetworkUtil;
import unnamed.NewsListAdapter;
import unnamed.ToastUtil;
import unnamed.ToolbarClickListener;

public class Activity_ggList extends FragmentActivity {
	private ArrayList items;
	private String pageSize = "10";
	/**
	 * Starts true; only read and changed through isLoading and setLoading.
	 */
	private boolean loading = true;
	/**
	 * Set only through setMoreItems; this class never reads it except in getMoreItems.
	 */
	private ArrayList moreItems;
	private ApiClient apiClient;
	/**
	 * Null until setAdapter is called; this class never attaches it to listView itself.
	 */
	private NewsListAdapter adapter;
	private ImageView backButton;
	private TextView titleText;
	private ListView listView;
	private ProgressBar footerProgress;
	private TextView footerText;
	private RelativeLayout noNetworkLayout;
	private LinearLayout loadLayout;
	private LinearLayout footerLayout;
	private RelativeLayout noDataLayout;

	public static ArrayList getItems(Activity_ggList activity_ggList) {
		return activity_ggList.items;
	}

	public static ArrayList setItems(Activity_ggList activity_ggList,
			ArrayList items) {
		activity_ggList.items = items;
		return items;
	}

	public static NewsListAdapter setAdapter(Activity_ggList activity_ggList,
			NewsListAdapter adapter) {
		activity_ggList.adapter = adapter;
		return adapter;
	}

	public static boolean setLoading(Activity_ggList activity_ggList,
			boolean loading) {
		activity_ggList.loading = loading;
		return loading;
	}

	public static ArrayList setMoreItems(Activity_ggList activity_ggList,
			ArrayList moreItems) {
		activity_ggList.moreItems = moreItems;
		return moreItems;
	}

	public static boolean isLoading(Activity_ggList activity_ggList) {
		return activity_ggList.loading;
	}

	public static String getPageSize(Activity_ggList activity_ggList) {
		return activity_ggList.pageSize;
	}

	public static ApiClient getApiClient(Activity_ggList activity_ggList) {
		return activity_ggList.apiClient;
	}

	public static RelativeLayout getNoDataLayout(Activity_ggList activity_ggList) {
		return activity_ggList.noDataLayout;
	}

	public static ListView getListView(Activity_ggList activity_ggList) {
		return activity_ggList.listView;
	}

	public static NewsListAdapter getAdapter(Activity_ggList activity_ggList) {
		return activity_ggList.adapter;
	}

	public static RelativeLayout getNoNetworkLayout(
			Activity_ggList activity_ggList) {
		return activity_ggList.noNetworkLayout;
	}

	public static LinearLayout getLoadLayout(Activity_ggList activity_ggList) {
		return activity_ggList.loadLayout;
	}

	public static LinearLayout getFooterLayout(Activity_ggList activity_ggList) {
		return activity_ggList.footerLayout;
	}

	public static ArrayList getMoreItems(Activity_ggList activity_ggList) {
		return activity_ggList.moreItems;
	}

	/**
	 * footerLayout comes from the inflated footer view (id load_foot), while loadLayout is the
	 * in-page load_linear_data layout. loadFirstPage toggles loadLayout, and loadMore shows
	 * footerLayout.
	 */
	void initViews() {
		this.backButton = (ImageView) findViewById(R.id.head_img_left);
		this.titleText = (TextView) findViewById(R.id.head_text_title);
		this.backButton.setBackgroundResource(R.drawable.back_s);
		this.titleText.setText("公  告");
		this.listView = (ListView) findViewById(R.id.listview_a_detail);
		this.noNetworkLayout = ((RelativeLayout) findViewById(R.id.no_network));
		this.noDataLayout = ((RelativeLayout) findViewById(R.id.rela_no_data));
		this.loadLayout = ((LinearLayout) findViewById(R.id.load_linear_data));
		View footerView = LayoutInflater.from(this)
				.inflate(R.layout.load_foot, null);
		this.footerLayout = ((LinearLayout) footerView
				.findViewById(R.id.load_foot));
		this.footerProgress = ((ProgressBar) footerView
				.findViewById(R.id.loading_pb_foot));
		this.footerText = ((TextView) footerView
				.findViewById(R.id.loading_text_foot));
		// The footer is added before any adapter is set, which older platform versions require for
		// addFooterView.
		this.listView.addFooterView(footerView);
	}

	void bindListeners() {
		this.backButton.setOnClickListener(new ToolbarClickListener(this, R.id.head_img_left));
		this.listView.setOnItemClickListener(new GgItemClickListener(this));
		this.listView.setOnScrollListener(new GgScrollListener(this));
	}

	/**
	 * GgInitTask gets an empty argument array. Without a network, the loading layout is hidden,
	 * the no-network layout shown and a toast raised, and no request starts.
	 */
	void loadFirstPage() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			this.loadLayout.setVisibility(View.VISIBLE);
			new GgInitTask(this).execute(new String[0]);
		} else {
			this.loadLayout.setVisibility(View.GONE);
			this.noNetworkLayout.setVisibility(View.VISIBLE);
			Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gg_list);
		// Created before loadFirstPage, so it is set before any task is started.
		this.apiClient = new ApiClient(this);
		initViews();
		bindListeners();
		loadFirstPage();
	}

	// Requests the page that follows the last loaded item.
	public void loadMore() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			this.footerLayout.setVisibility(View.VISIBLE);
			new GgLoadMoreTask(this).execute(new String[] { ((CartoonItem) this.items
					.get(-1 + this.items.size())).getCartoonId() });
			return;
		} else {
			ToastUtil.show(this, getResources().getString(R.string.no_network));
		}

	}
}
