package com.leon.cartoon.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.cartoon.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.NetworkUtil;
import unnamed.NewsListAdapter2;
import unnamed.PageChangeListener2;
import unnamed.PhotoPagerAdapter;
import unnamed.SearchButtonClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchRetryClickListener;
import unnamed.SearchScrollListener;
import unnamed.SearchTask;
import unnamed.SearchTextWatcher;

/**
 * 搜索界面的Activity.
 */
public class SearchActivity extends FragmentActivity {
	private EditText searchEdit;
	private TextView cancelText;
	private RelativeLayout noNetworkLayout;
	private RelativeLayout noResultLayout;
	private LinearLayout loadLayout;
	/**
	 * Static and shared with the adapter and tasks; onCreate replaces the list with a new one each
	 * time.
	 */
	public static ArrayList searchResults;
	public static ArrayList historyList;
	public static NewsListAdapter2 resultAdapter;
	private ListView resultList;
	private ApiClient apiClient;
	/**
	 * Kept as strings for the request; pageIndex starts at "0".
	 */
	public String pageSize = "5";
	public String pageIndex = "0";
	private boolean firstLoad = true;
	public String keyword = "";

	private ViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	private List<View> pages;
	private View searchView;

	public static EditText getSearchEdit(SearchActivity activity) {
		return activity.searchEdit;
	}

	public static boolean setFirstLoad(SearchActivity activity, boolean isFirst) {
		return activity.firstLoad = isFirst;
	}

	public static TextView getCancelText(SearchActivity activity) {
		return activity.cancelText;
	}

	public static boolean isFirstLoad(SearchActivity activity) {
		return activity.firstLoad;
	}

	public static ApiClient getApiClient(SearchActivity activity) {
		return activity.apiClient;
	}

	public static LinearLayout getLoadLayout(SearchActivity activity) {
		return activity.loadLayout;
	}

	public static RelativeLayout getNoResultLayout(SearchActivity activity) {
		return activity.noResultLayout;
	}

	public static ListView getResultList(SearchActivity activity) {
		return activity.resultList;
	}

	/** 初始换view */
	void initViews() {
		noNetworkLayout = (RelativeLayout) searchView.findViewById(R.id.no_network);
		resultList = (ListView) searchView.findViewById(R.id.search_list);
		loadLayout = (LinearLayout) searchView.findViewById(R.id.load_linear_data);
		noResultLayout = (RelativeLayout) searchView.findViewById(R.id.rela_no_search);
		searchEdit = (EditText) searchView.findViewById(R.id.edit_search);
		cancelText = (TextView) searchView.findViewById(R.id.text_search);
		cancelText.setText("取  消");
	}

	/** 绑定 */
	void bindListeners() {
		cancelText.setOnClickListener(new SearchButtonClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		noNetworkLayout.setOnClickListener(new SearchRetryClickListener(this));
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
		resultList.setOnScrollListener(new SearchScrollListener(this));

		viewPager.setOnPageChangeListener(new PageChangeListener2(this));
	}

	/** 加载数据 */
	public void loadSearch() {
		// With a network connection, the search starts only when isNetworkAvailable also returns
		// true; otherwise the spinner stays visible and no task runs.
		resultList.setVisibility(View.VISIBLE);
		loadLayout.setVisibility(View.VISIBLE);
		if (NetworkUtil.isNetworkAvailable(this)) {
			noNetworkLayout.setVisibility(View.GONE);
			loadLayout.setVisibility(View.VISIBLE);
			if (NetworkUtil.isNetworkAvailable(SearchActivity.this)) {
				SearchTask task = new SearchTask(this);
				// Always asks for page "0"; the task reads the keyword and page size from this
				// activity.
				task.execute("0");
			}
		} else {
			Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
			loadLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpage);

		pages = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);
		searchView = inflater.inflate(R.layout.activity_search, null);
		View view = inflater.inflate(R.layout.img_transparent, null);
		pages.add(view);// 透明不能动
		pages.add(searchView);// 搜索界面滑动

		apiClient = new ApiClient(this);
		searchResults = new ArrayList();
		pagerAdapter = new PhotoPagerAdapter(this, pages);
		viewPager.setAdapter(pagerAdapter);
		// Opens on the search page; swiping to page 0 shows the transparent page.
		viewPager.setCurrentItem(1);
		initViews();
		bindListeners();
	}

}
