/*
 * Settings screen with rows for clearing, account, user, feedback, update checking and about, each
 * given its own listener, plus a slide switch whose starting state comes from SharedPreferences.
 * onCreate sets up an ApiClient, the preferences file and an ImageLoader with a disk cache and a
 * quarter-of-memory budget, then finds views and attaches listeners. checkUpdate runs
 * SettingCheckThread behind a progress dialog; the thread, the listeners and both Handlers reach
 * this activity's fields through the static accessors, storing versionInfo and checkDialog back
 * through setters.
 */
package com.leon.cartoon.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leon.cartoon.R;
import com.leon.commons.widget.SlipButton;

import unnamed.SettingClearClickListener;
import unnamed.SettingHandler;
import unnamed.SettingFeedbackClickListener;
import unnamed.SettingAccountClickListener;
import unnamed.SettingUserClickListener;
import unnamed.SettingCheckClickListener;
import unnamed.SettingAboutClickListener;
import unnamed.SettingSwitchListener;
import unnamed.SettingUpdateHandler;
import unnamed.SettingCheckThread;
import unnamed.PrefNames;
import unnamed.VersionInfo;
import unnamed.ApiClient;
import unnamed.DiskCacheConfig;
import unnamed.ImageLoader;
import unnamed.NetworkUtil;

public class SettingActivity extends BaseActivity {
    /**
     * Both handlers are created with the instance and hold this activity, so they exist before
     * onCreate.
     */
    public Handler updateHandler = new SettingUpdateHandler(this);
    public Handler settingHandler = new SettingHandler(this);
    private SlipButton autoSwitch;
    private SharedPreferences prefs;
    private LinearLayout clearLayout, accountLayout, userLayout, feedbackLayout, checkLayout, aboutLayout;
    private TextView titleText;
    /**
     * Null until assigned through setCheckDialog.
     */
    private ProgressDialog checkDialog;
    private ProgressDialog progressDialog;
    private ImageLoader imageLoader;
    private ApiClient apiClient;
    /**
     * Null until assigned through setVersionInfo.
     */
    private VersionInfo versionInfo;

    // 供外部监听器读写本页状态
    public static ProgressDialog getCheckDialog(SettingActivity activity) {
        return activity.checkDialog;
    }

    /**
     * Returns the stored dialog so the caller can assign and use it in one expression.
     */
    public static ProgressDialog setCheckDialog(SettingActivity activity, ProgressDialog dialog) {
        activity.checkDialog = dialog;
        return dialog;
    }

    public static VersionInfo setVersionInfo(SettingActivity activity, VersionInfo info) {
        activity.versionInfo = info;
        return info;
    }

    public static ImageLoader getImageLoader(SettingActivity activity) {
        return activity.imageLoader;
    }

    public static SharedPreferences getPrefs(SettingActivity activity) {
        return activity.prefs;
    }

    public static ApiClient getApiClient(SettingActivity activity) {
        return activity.apiClient;
    }

    public static VersionInfo getVersionInfo(SettingActivity activity) {
        return activity.versionInfo;
    }

    public static ProgressDialog getProgressDialog(SettingActivity activity) {
        return activity.progressDialog;
    }

    void findViews() {
        clearLayout = (LinearLayout) findViewById(R.id.f_setting_clear);
        accountLayout = (LinearLayout) findViewById(R.id.f_setting_account);
        feedbackLayout = (LinearLayout) findViewById(R.id.f_setting_freeback);
        checkLayout = (LinearLayout) findViewById(R.id.f_setting_check);
        aboutLayout = (LinearLayout) findViewById(R.id.f_setting_about);
        userLayout = (LinearLayout) findViewById(R.id.f_setting_user);
        titleText = (TextView) findViewById(R.id.head_text_title);
        autoSwitch = (SlipButton) findViewById(R.id.slip_button);
        autoSwitch.setSwitchImages(R.drawable.switchonbg, R.drawable.switchoffbg, R.drawable.switchthumb_r, R.drawable.switchthumb_l);
        // Reads prefs, so onCreate must assign prefs before calling findViews; a missing key
        // leaves the switch on.
        autoSwitch.setChecked(prefs.getBoolean(PrefNames.switchEnabled, true));

        titleText.setText("设 置");
    }

    void setListeners() {
        clearLayout.setOnClickListener(new SettingClearClickListener(this));
        feedbackLayout.setOnClickListener(new SettingFeedbackClickListener(this));
        accountLayout.setOnClickListener(new SettingAccountClickListener(this));
        userLayout.setOnClickListener(new SettingUserClickListener(this));
        checkLayout.setOnClickListener(new SettingCheckClickListener(this));
        aboutLayout.setOnClickListener(new SettingAboutClickListener(this));
        // The listener is registered under an empty-string name.
        autoSwitch.setOnChangedListener("", new SettingSwitchListener(this));
    }

    public void checkUpdate() {
        // With no network it shows nothing and starts no thread.
        if (NetworkUtil.isNetworkAvailable(this)) {
            progressDialog.show();
            SettingCheckThread checkThread = new SettingCheckThread(this);
            checkThread.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting);
        apiClient = new ApiClient(this);
        prefs = getSharedPreferences(PrefNames.spNewNum, MODE_PRIVATE);
        imageLoader = new ImageLoader(this, 100);
        // Uses the same cache directory name as ShareActivity.
        DiskCacheConfig imageLoaderConfig = new DiskCacheConfig(this, "L_cartoon");
        // Gives the memory cache a quarter of the memory budget.
        imageLoaderConfig.setMemoryPercent(this, 0.25f);
        imageLoader.init(getSupportFragmentManager(), imageLoaderConfig);
        findViews();
        setListeners();
        // The dialog is created after the listeners are attached; checkUpdate needs it to exist
        // when it runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在检查更新...");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports every key as unhandled without calling the base class, so the base key-down
        // handling never runs here.
        return false;
    }
}
