/*
 * Lists the accounts being followed, with a loading footer under the list, and lets the user
 * search them by name. onCreate creates the API client and the search progress dialog, then looks
 * up the views, binds the listeners and starts the first load, in that order. Loading and
 * searching run as async tasks. Paging state lives in hasMore and isLoading, and the lists and
 * adapters are read and replaced through static accessors that take the activity.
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

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ShareHelper;
import unnamed.FollowBackListener;
import unnamed.FollowItemClickListener;
import unnamed.FollowScrollListener;
import unnamed.FollowSearchClickListener;
import unnamed.FollowSearchEditClickListener;
import unnamed.LoadAllFollowsTask;
import unnamed.NetworkUtil;
import unnamed.SearchAllFollowsTask;
import unnamed.AccountListAdapter;

/**
 * 全体关注页
 */
public class AllFollowActivity extends BaseActivity {
    private ListView followList;
    private ApiClient apiClient;
    private ArrayList followers;
    private EditText searchEdit;
    private ArrayList searchResults;
    private AccountListAdapter searchAdapter;
    private ImageView backImage, searchImage;
    private ProgressDialog progressDialog;
    private RelativeLayout noDataLayout;
    private ProgressBar footProgress;
    /**
     * The page size is kept as a string and exposed through getPageSize.
     */
    private String pageSize = "10";
    private TextView footText, noDataText;
    /**
     * hasMore starts true and isLoading starts false; code outside the class changes them through
     * setHasMore and setLoading.
     */
    private boolean hasMore = true, isLoading = false;

    /**
     * Static accessors take the activity as an argument; each setter stores its value and returns
     * that same value, so a call can sit inside an expression.
     */
    public static ArrayList getFollowers(AllFollowActivity activity) {
        return activity.followers;
    }

    public static ArrayList setSearchResults(AllFollowActivity activity, ArrayList searchResults) {
        activity.searchResults = searchResults;
        return searchResults;
    }

    public static AccountListAdapter setSearchAdapter(AllFollowActivity activity, AccountListAdapter searchAdapter) {
        activity.searchAdapter = searchAdapter;
        return searchAdapter;
    }

    public static boolean setHasMore(AllFollowActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static ArrayList setFollowers(AllFollowActivity activity, ArrayList followers) {
        activity.followers = followers;
        return followers;
    }

    public static boolean getHasMore(AllFollowActivity activity) {
        return activity.hasMore;
    }

    public static boolean setLoading(AllFollowActivity activity, boolean isLoading) {
        activity.isLoading = isLoading;
        return isLoading;
    }

    public static ProgressBar getFootProgress(AllFollowActivity activity) {
        return activity.footProgress;
    }

    public static TextView getFootText(AllFollowActivity activity) {
        return activity.footText;
    }

    public static String getPageSize(AllFollowActivity activity) {
        return activity.pageSize;
    }

    public static ApiClient getApiClient(AllFollowActivity activity) {
        return activity.apiClient;
    }

    public static ArrayList getSearchResults(AllFollowActivity activity) {
        return activity.searchResults;
    }

    public static boolean isLoading(AllFollowActivity activity) {
        return activity.isLoading;
    }

    public static ListView getFollowList(AllFollowActivity activity) {
        return activity.followList;
    }

    public static AccountListAdapter getSearchAdapter(AllFollowActivity activity) {
        return activity.searchAdapter;
    }

    public static EditText getSearchEdit(AllFollowActivity activity) {
        return activity.searchEdit;
    }

    public static RelativeLayout getNoDataLayout(AllFollowActivity activity) {
        return activity.noDataLayout;
    }

    public static TextView getNoDataText(AllFollowActivity activity) {
        return activity.noDataText;
    }

    public static ProgressDialog getProgressDialog(AllFollowActivity activity) {
        return activity.progressDialog;
    }

    void initViews() {
        noDataLayout = (RelativeLayout) findViewById(R.id.rela_no_data);
        noDataText = (TextView) findViewById(R.id.text_no_data);

        backImage = (ImageView) findViewById(R.id.a_follow_img_back);
        searchImage = (ImageView) findViewById(R.id.a_follow_img_search);
        searchEdit = (EditText) findViewById(R.id.a_follow_edit_search);
        followList = (ListView) findViewById(R.id.a_follow_list);
        // The footer is inflated with no parent and added below the list, so its progress bar and
        // text form the list's last row.
        View footView = LayoutInflater.from(this).inflate(R.layout.load_foot, null);
        footProgress = (ProgressBar) footView.findViewById(R.id.loading_pb_foot);
        footText = (TextView) footView.findViewById(R.id.loading_text_foot);
        followList.addFooterView(footView);

    }

    void bindListeners() {
        backImage.setOnClickListener(new FollowBackListener(this));
        searchImage.setOnClickListener(new FollowSearchClickListener(this));
        searchEdit.setOnEditorActionListener(new FollowSearchClickListener(this));
        searchEdit.setOnClickListener(new FollowSearchEditClickListener(this));
        followList.setOnItemClickListener(new FollowItemClickListener(this));
        followList.setOnScrollListener(new FollowScrollListener(this));
    }

    /**
     * With a network, the loading flag is reset and LoadAllFollowsTask starts with "0" as its only
     * argument; without one, only a toast appears and nothing loads.
     */
    void loadFollowers() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            isLoading = false;
            new LoadAllFollowsTask(this, null).execute("0");
        } else {
            showToast("没有网络");
        }
    }

    /**
     * 搜索关注的人
     * */
    public void searchFollowers() {
        // Empty input stops here with a prompt before any network check. progressDialog is created
        // in onCreate, so this must not run earlier.
        if (searchEdit.getText().length() > 0) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                progressDialog.show();
                new SearchAllFollowsTask(this,null).execute("");
            } else {
                showToast("没有网络");
            }
        } else {
            showToast("请输入账号名称");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new ShareHelper is built for each result instead of being kept as a field.
        new ShareHelper(this, this);
        // A Weibo login result goes to the auth object that ShareHelper keeps in a static field,
        // when it is set.
        if (ShareHelper.weiboAuth != null) {
            ShareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
        }
        if (ShareHelper.openApi != null) {

        }

        // When openApi is set, this condition passes the result to its onActivityResult.
        if (ShareHelper.openApi != null && !ShareHelper.openApi.onActivityResult(requestCode, resultCode, data) && data != null) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // progressDialog is created before the listeners are bound so that a search can show it;
        // loadFollowers runs last, after every view and listener is in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        apiClient = new ApiClient(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在搜索...");
        initViews();
        bindListeners();
        loadFollowers();
    }

    @Override
    protected void onRestart() {
        // searchAdapter stays null until setSearchAdapter assigns one, so the refresh is skipped
        // before any search.
        if (searchAdapter != null)
            searchAdapter.notifyDataSetChanged();
        super.onRestart();
    }

}
