/*
 * Shows a user's profile inside a two-page pager: a transparent page at index 0 and the info page
 * at index 1, which is shown first. The user id and a source value arrive as Intent extras and are
 * passed to UserDetailLoadTask, which is started while a progress dialog shows. Back, letter and
 * page-change events go to listener objects given this activity. The static getters and
 * setUserInfo expose the views, city database, dialog and loaded info to code outside the class.
 */
package com.leon.cartoon.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.cartoon.R;
import com.leon.commons.widget.ParentViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareHelper;
import unnamed.UserDetailBackListener;
import unnamed.UserDetailActionListener;
import unnamed.UserDetailPageListener;
import unnamed.UserDetailAvatarCallback;
import unnamed.UserDetailLoadTask;
import unnamed.PhotoPagerAdapter;
import unnamed.UserDetailInfo;
import unnamed.ApiClient;
import unnamed.CommentDialogs;
import unnamed.CityDatabase;
import unnamed.CachedImageLoader;

public class UserDetailActivity extends Activity{
	private String userId;
	private String source;
	private ImageView backButton;
	private ImageView headImage;
	private ImageView letterButton;
	private TextView nameView;
	private TextView sexView;
	private TextView signView;
	private TextView introView;
	private TextView cityView;
	private ProgressDialog progressDialog;
	private UserDetailInfo userInfo;
	private ApiClient apiClient;
	private CityDatabase cityDb;
	private CachedImageLoader imageLoader;
	private TextView titleView ;
	private CommentDialogs commentDialogs;
	private ParentViewPager pager;
	private PhotoPagerAdapter pagerAdapter;
	/**
	 * The pager pages, in order; PhotoPagerAdapter is given this list.
	 */
	private List pageViews;
	private View infoPage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpage);
		pageViews = new ArrayList();
		pager =  (ParentViewPager) findViewById(R.id.viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent and handed to the pager adapter, so its views are found on
		// infoPage rather than through the activity.
		infoPage = inflater.inflate(R.layout.user_detail1, null);
		View view2 = inflater.inflate(R.layout.img_transparent, null);
		// The transparent page is added first, so setCurrentItem(1) below opens on the info page.
		pageViews.add(view2);
		pageViews.add(infoPage);
		// If either extra is absent, getStringExtra returns null, and that null is passed on to
		// the task.
		userId = getIntent().getStringExtra("id");
		source = getIntent().getStringExtra("vs");
		cityDb = CityDatabase.getInstance(this);
		apiClient = new ApiClient(this);
		imageLoader = new CachedImageLoader();
		pagerAdapter = new PhotoPagerAdapter(this, pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(1);
		commentDialogs = new CommentDialogs();
		// initViews needs pager and infoPage to be set, because it attaches the page listener and
		// finds every view on infoPage.
		initViews();
		// The dialog is created before loadUserDetail, which shows it at once.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在获取...");
		loadUserDetail();
	}
	void initViews(){
		backButton = (ImageView) infoPage.findViewById(R.id.head_img_left);
		letterButton = (ImageView) infoPage.findViewById(R.id.user_img_letter);
		titleView =   (TextView) infoPage.findViewById(R.id.head_text_title);
		titleView.setText("用户资料");
		backButton.setBackgroundResource(R.drawable.back_s);
		headImage = (ImageView)infoPage.findViewById(R.id.user_img_head);
		nameView = (TextView) infoPage.findViewById(R.id.user_text_name);
		sexView = (TextView) infoPage.findViewById(R.id.user_text_sex);
		signView = (TextView) infoPage.findViewById(R.id.user_text_sign);
		introView = (TextView) infoPage.findViewById(R.id.user_text_intr);
		cityView = (TextView) infoPage.findViewById(R.id.user_text_city);
		backButton.setOnClickListener(new UserDetailBackListener(this));
		letterButton.setOnClickListener(new UserDetailActionListener(this));
		pager.setOnPageChangeListener(new UserDetailPageListener(this));
	}
	
	/**
	 * A bitmap returned at once is shown; otherwise the default head is set, and
	 * UserDetailAvatarCallback is handed to the loader.
	 */
	public void loadHead(String headImg) {
		Bitmap bitmap = imageLoader.load(this, headImg,new UserDetailAvatarCallback(this), null);
		if (bitmap != null) {
			headImage.setImageBitmap(bitmap);
		} else {
			headImage.setImageResource(R.drawable.default_head);
		}
	}
	
	/**
	 * 请求数据
	 */
	public void loadUserDetail(){
		// Each call starts a new task with the same userId and source. The dialog is shown first,
		// and nothing in this class dismisses it.
		progressDialog.show();
		UserDetailLoadTask loadTask = new UserDetailLoadTask(this);
		loadTask.execute(userId,source);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Builds its own ShareHelper for each result. The Weibo callback always runs, then openApi
		// may report the result as handled, which ends the method.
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

	public static TextView getNameView(UserDetailActivity activity) {
		return activity.nameView;
	}

	public static TextView getSexView(UserDetailActivity activity) {
		return activity.sexView;
	}

	public static TextView getIntroView(UserDetailActivity activity) {
		return activity.introView;
	}

	public static TextView getSignView(UserDetailActivity activity) {
		return activity.signView;
	}

	public static CityDatabase getCityDb(UserDetailActivity activity) {
		return activity.cityDb;
	}

	public static TextView getCityView(UserDetailActivity activity) {
		return activity.cityView;
	}

	public static ProgressDialog getProgressDialog(UserDetailActivity activity) {
		return activity.progressDialog;
	}

	public static ImageView getHeadImage(UserDetailActivity activity) {
		return activity.headImage;
	}

	public static String getUserId(UserDetailActivity activity) {
		return activity.userId;
	}

	/**
	 * userInfo stays null until this setter is called; the setter returns its argument.
	 */
	public static UserDetailInfo setUserInfo(UserDetailActivity activity,
			UserDetailInfo userInfo) {
		activity.userInfo = userInfo;
		return userInfo;
	}

	public static CommentDialogs getCommentDialogs(UserDetailActivity activity) {
		return activity.commentDialogs;
	}

	public static ApiClient getApiClient(UserDetailActivity activity) {
		return activity.apiClient;
	}

	public static UserDetailInfo getUserInfo(UserDetailActivity activity) {
		return activity.userInfo;
	}


}
