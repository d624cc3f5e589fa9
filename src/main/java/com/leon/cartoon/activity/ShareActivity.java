/*
 * Share screen for one cartoon item: shows its picture through an ImageLoader, pre-fills an
 * editable text with the item's content and shows 140 minus the counted length of that text.
 * onCreate reads the item and its position from the intent, sets up the loader, finds views,
 * attaches listeners and builds a local file path from the storage directory and the image URL's
 * file name. share starts ShareThread behind a progress dialog when the network is up and
 * otherwise posts message 1 to shareHandler; the thread, handler and listeners read this screen's
 * state through the static accessors.
 */
package com.leon.cartoon.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leon.cartoon.R;

import unnamed.ShareHelper;
import unnamed.ShareHeadRightClickListener;
import unnamed.ShareHeadLeftClickListener;
import unnamed.ShareDeleteClickListener;
import unnamed.ShareTextWatcher;
import unnamed.ShareThread;
import unnamed.ShareHandler;
import unnamed.CartoonItem;
import unnamed.StorageUtils;
import unnamed.DiskCacheConfig;
import unnamed.ImageLoader;
import unnamed.NetworkUtil;
import unnamed.TextCountUtil;

/**
 * Share screen for one CartoonItem passed in the intent under "info", with an editable text and a
 * live count of remaining characters.
 */
public class ShareActivity extends BaseActivity {
    /**
     * Created with the instance and bound to this activity.
     */
    public Handler shareHandler = new ShareHandler(this);
    private ImageView headLeftImage, headRightImage, shareImage;
    private RelativeLayout deleteLayout;
    private TextView titleText, textNumText;
    private EditText shareEdit;
    private CartoonItem shareInfo;
    private ProgressDialog progressDialog;
    private ShareHelper shareHelper;
    /**
     * Empty string when the item has no image URL, otherwise a path inside the cache directory.
     */
    private String localPath;
    private ImageLoader imageLoader;
    /**
     * Taken from the "p" extra, defaulting to 1 when absent.
     */
    private int position;

    // 供外部监听器读取本页状态
    public static EditText getShareEdit(ShareActivity activity) {
        return activity.shareEdit;
    }

    public static TextView getTextNumText(ShareActivity activity) {
        return activity.textNumText;
    }

    public static int getPosition(ShareActivity activity) {
        return activity.position;
    }

    public static String getLocalPath(ShareActivity activity) {
        return activity.localPath;
    }

    public static ShareHelper getShareHelper(ShareActivity activity) {
        return activity.shareHelper;
    }

    public static CartoonItem getShareInfo(ShareActivity activity) {
        return activity.shareInfo;
    }

    public static ProgressDialog getProgressDialog(ShareActivity activity) {
        return activity.progressDialog;
    }

    void findViews() {
        headLeftImage = (ImageView) findViewById(R.id.head_img_left);
        headRightImage = (ImageView) findViewById(R.id.head_img_right);
        titleText = (TextView) findViewById(R.id.head_text_title);
        titleText.setText("分   享");
        headLeftImage.setBackgroundResource(R.drawable.back_s);
        headRightImage.setBackgroundResource(R.drawable.send);
        shareEdit = (EditText) findViewById(R.id.a_share_edit);
        shareImage = (ImageView) findViewById(R.id.a_share_img);
        deleteLayout = (RelativeLayout) findViewById(R.id.a_share_rel_del);
        textNumText = (TextView) findViewById(R.id.a_share_text_num);
        // Reads shareInfo, so it must be set before findViews runs, as onCreate does.
        shareEdit.setText(shareInfo.getContent());
    }

    void setListeners() {
        headRightImage.setOnClickListener(new ShareHeadRightClickListener(this));
        headLeftImage.setOnClickListener(new ShareHeadLeftClickListener(this));
        deleteLayout.setOnClickListener(new ShareDeleteClickListener(this));
        // The watcher keeps the remaining-count label in step with edits after the first value set
        // in onCreate.
        shareEdit.addTextChangedListener(new ShareTextWatcher(this));
    }

    public void share() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            progressDialog.show();
            ShareThread shareThread = new ShareThread(this);
            shareThread.start();
        } else {
            // Without network no dialog is shown; ShareHandler receives what = 1 instead.
            Message msg = shareHandler.obtainMessage();
            msg.what = 1;
            shareHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        shareHelper = new ShareHelper(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("分享进行中...");
        // The intent must carry the "info" extra, since findViews and the lines below dereference
        // shareInfo.
        shareInfo = (CartoonItem) getIntent().getSerializableExtra("info");
        position = getIntent().getIntExtra("p", 1);
        imageLoader = new ImageLoader(this, 100);
        DiskCacheConfig config = new DiskCacheConfig(this, "L_cartoon");
        config.setMemoryPercent(this, 0.25f);
        imageLoader.init(getSupportFragmentManager(), config);
        findViews();
        setListeners();
        // Null and empty URLs are treated alike, both giving an empty localPath.
        if (shareInfo.getImageUrl() == null || shareInfo.getImageUrl().equals("")) {
            localPath = "";
        } else {
            localPath = StorageUtils.getDirectory(this, "L_cartoon") + "/" + StorageUtils.getFileName(shareInfo.getImageUrl());

        }
        // The placeholder is set before display so it applies to this load.
        imageLoader.setLoadingResource(R.drawable.default_head);
        imageLoader.display(shareInfo.getImageUrl(), shareImage);
        // The subtraction happens before the string concatenation: a count of 20 shows "120", and
        // text counted above 140 shows a negative number.
        textNumText.setText(140 - TextCountUtil.count(shareEdit.getText().toString()) + "");

    }

}
