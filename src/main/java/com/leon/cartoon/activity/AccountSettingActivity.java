/*
 * Shows the Sina Weibo and QQ account settings as the second page of a two-page pager whose first
 * page is a transparent view. onCreate inflates both pages and creates the ShareHelper and the
 * account preferences. It then registers an account broadcast receiver, looks up the views, paints
 * each account's login state and binds the click listeners. refreshAccountState drives the UI from
 * ShareHelper's login checks and the names saved in preferences, and updateAccount writes or
 * clears those names before it starts a login.
 */
package com.leon.cartoon.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.cartoon.R;
import com.leon.commons.widget.ParentViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionConstants;
import unnamed.ShareHelper;
import unnamed.AccountPageChangeListener;
import unnamed.AccountSyncReceiver;
import unnamed.AnalyticsAgent;
import unnamed.HeadBackListener;
import unnamed.QqCancelListener;
import unnamed.QqConfirmListener;
import unnamed.QqLoginClickListener;
import unnamed.PrefNames;
import unnamed.SinaCancelListener;
import unnamed.SinaConfirmListener;
import unnamed.SinaLoginClickListener;
import unnamed.PhotoPagerAdapter;

/**
 * 账号设置
 */
public class AccountSettingActivity extends Activity {

    private Button sinaLoginButton, qqLoginButton;
    private TextView sinaNameText, qqNameText;
    private RelativeLayout sinaRow, qqRow;
    private LinearLayout qqConfirmLayout, sinaConfirmLayout;
    private Button sinaConfirmButton, qqConfirmButton, sinaCancelButton, qqCancelButton;
    private BroadcastReceiver receiver;
    private ShareHelper shareHelper;
    private ImageView leftImage, rightImage;
    private TextView titleText;
    private ParentViewPager viewPager;
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Page views in pager order: index 0 is the transparent view and index 1 is the settings view,
     * which is why onCreate selects item 1.
     */
    private List pages;
    private View pageView;
    /**
     * Account preferences that hold display names under the keys sina_name and qq_name;
     * refreshAccountState reads them and updateAccount writes or clears them.
     */
    private SharedPreferences preferences;

    /**
     * Static accessors take the activity as an argument and give code outside the class the
     * confirm layouts, login buttons and ShareHelper; they return null until onCreate has created
     * the ShareHelper and run initViews.
     */
    public static LinearLayout getSinaConfirmLayout(AccountSettingActivity activity) {
        return activity.sinaConfirmLayout;
    }

    public static Button getSinaLoginButton(AccountSettingActivity activity) {
        return activity.sinaLoginButton;
    }

    public static LinearLayout getQqConfirmLayout(AccountSettingActivity activity) {
        return activity.qqConfirmLayout;
    }

    public static Button getQqLoginButton(AccountSettingActivity activity) {
        return activity.qqLoginButton;
    }

    public static ShareHelper getShareHelper(AccountSettingActivity activity) {
        return activity.shareHelper;
    }

    /**
     * Every lookup goes through pageView rather than the content view, because these widgets live
     * in the inflated settings page, so pageView must be inflated first.
     */
    void initViews() {
        leftImage = (ImageView) pageView.findViewById(R.id.head_img_left);
        rightImage = (ImageView) pageView.findViewById(R.id.head_img_right);
        titleText = (TextView) pageView.findViewById(R.id.head_text_title);
        leftImage.setBackgroundResource(R.drawable.back_s);
        rightImage.setVisibility(View.GONE);
        titleText.setText("账号设置");
        sinaNameText = (TextView) pageView.findViewById(R.id.account_set_text_sina);
        qqNameText = (TextView) pageView.findViewById(R.id.account_set_text_qq);
        sinaLoginButton = (Button) pageView.findViewById(R.id.account_set_button_sina);
        qqLoginButton = (Button) pageView.findViewById(R.id.account_set_button_qq);
        sinaRow = (RelativeLayout) pageView.findViewById(R.id.account_rela_sina);
        qqRow = (RelativeLayout) pageView.findViewById(R.id.account_rela_qq);
        qqConfirmLayout = (LinearLayout) pageView.findViewById(R.id.account_isok_qq);
        sinaConfirmLayout = (LinearLayout) pageView.findViewById(R.id.account_isok_sina);
        sinaConfirmButton = (Button) pageView.findViewById(R.id.account_isok_sina_ok);
        qqConfirmButton = (Button) pageView.findViewById(R.id.account_isok_qq_ok);
        sinaCancelButton = (Button) pageView.findViewById(R.id.account_isok_sina_cancle);
        qqCancelButton = (Button) pageView.findViewById(R.id.account_isok_qq_cancle);
    }

    /**
     * userInfoExist is true only when Weibo and QQ are both logged in; then the default name for
     * account i is stored, otherwise the whole preference file is cleared. The login for i starts
     * either way. Example: i = 0 with only Weibo logged in clears the file, then calls loginWeibo.
     * Any i other than 0 or 1 writes no name and starts no login, though the file can still be
     * cleared.
     */
    public void updateAccount(int i) {// 登陆 i为0是新浪,1为qq
        boolean userInfoExist = shareHelper.isWeiboLoggedIn() && shareHelper.isQqAuthorized();
        if (userInfoExist) {
            if (i == 0) {
                preferences.edit().putString("sina_name", "新浪账号").commit();
            } else if (i == 1) {
                preferences.edit().putString("qq_name", "腾讯账号").commit();
            }
        } else {
            preferences.edit().clear().commit();
        }
        if (i == 0) {
            shareHelper.loginWeibo();
        } else if (i == 1) {
            shareHelper.loginQq();
        }
    }

    /**
     * Each account is checked on its own. A logged-in account shows the log-off background and its
     * stored name, falling back to the default label; a logged-out one shows the login background
     * and the default label.
     */
    public void refreshAccountState() {
        if (shareHelper.isQqAuthorized()) {
            qqLoginButton.setBackgroundResource(R.drawable.log_off);
            qqNameText.setText(preferences.getString("qq_name", "腾讯账号"));
        } else {
            qqLoginButton.setBackgroundResource(R.drawable.loadig_setting);
            qqNameText.setText("腾讯账号");
        }
        if (shareHelper.isWeiboLoggedIn()) {
            sinaLoginButton.setBackgroundResource(R.drawable.log_off);
            sinaNameText.setText(preferences.getString("sina_name", "新浪账号"));
        } else {
            sinaLoginButton.setBackgroundResource(R.drawable.loadig_setting);
            sinaNameText.setText("新浪账号");
        }
    }

    /**
     * Each account's whole row and its button get the same kind of login listener, so a tap on
     * either starts the same action; viewPager must already be assigned.
     */
    void bindListeners() {
        qqRow.setOnClickListener(new QqLoginClickListener(this));
        qqLoginButton.setOnClickListener(new QqLoginClickListener(this));
        sinaRow.setOnClickListener(new SinaLoginClickListener(this));
        sinaLoginButton.setOnClickListener(new SinaLoginClickListener(this));
        sinaConfirmButton.setOnClickListener(new SinaConfirmListener(this));
        qqConfirmButton.setOnClickListener(new QqConfirmListener(this));
        sinaCancelButton.setOnClickListener(new SinaCancelListener(this));
        qqCancelButton.setOnClickListener(new QqCancelListener(this));
        leftImage.setOnClickListener(new HeadBackListener(this));
        viewPager.setOnPageChangeListener(new AccountPageChangeListener(this));
    }

    void initReceiver() {
        // Only builds the receiver; onCreate registers it for ActionConstants.ACTION_ACCOUNT and
        // onDestroy unregisters it.
        receiver = new AccountSyncReceiver(this);
    }

    /**
     * 新浪 / qq 登陆授权回调
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A Weibo login result goes to the auth object that ShareHelper keeps in a static field,
        // when it is set.
        if (ShareHelper.weiboAuth != null) {
            ShareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
        }
        if (ShareHelper.openApi != null) {

        }
        // When openApi is set, this condition passes the same result to its onActivityResult.
        if (ShareHelper.openApi != null && !ShareHelper.openApi.onActivityResult(requestCode, resultCode, data) && data != null) {

        }
    }

    /**
     * The order matters. Page 0 is a transparent view and page 1 is the settings page.
     * setCurrentItem(1) opens on the settings page. initViews needs pageView inflated.
     * refreshAccountState needs shareHelper and preferences. bindListeners needs the views and
     * viewPager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpage);
        pages = new ArrayList();
        viewPager = (ParentViewPager) findViewById(R.id.viewpager);
        LayoutInflater inflater = LayoutInflater.from(this);

        pageView = inflater.inflate(R.layout.activity_account_setting, null);
        View topView= inflater.inflate(R.layout.img_transparent,null);
        pages.add(topView);
        pages.add(pageView);
        // The activity is passed as both constructor arguments; the helper must exist before
        // refreshAccountState or any login call.
        shareHelper = new ShareHelper(this, this);
        preferences = getSharedPreferences(PrefNames.ACCOUNT_PREFS, Context.MODE_PRIVATE);
        initReceiver();
        // 动态注册广播接收器
        IntentFilter filter = new IntentFilter(ActionConstants.ACTION_ACCOUNT);
        // Paired with unregisterReceiver in onDestroy, which throws for a receiver that was never
        // registered.
        registerReceiver(receiver, filter);
        pagerAdapter = new PhotoPagerAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);
        initViews();
        refreshAccountState();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This class extends Activity rather than BaseActivity, so it reports pause and resume to
        // AnalyticsAgent itself.
        AnalyticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }
}
