/*
 * Sends user feedback from a single text field. onCreate builds the progress dialog and ApiClient
 * before wiring the back button, the submit icon and the keyboard action to listener classes.
 * submit either shows the dialog and starts FeedBackSendThread, or reports the missing network
 * through FeedBackHandler. Those helpers read the input, client and dialog through the static
 * getters.
 */
package com.leon.cartoon.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.cartoon.R;

import unnamed.FeedBackBackListener;
import unnamed.FeedBackSubmitListener;
import unnamed.FeedBackEditorActionListener;
import unnamed.FeedBackSendThread;
import unnamed.FeedBackHandler;
import unnamed.ApiClient;
import unnamed.NetworkUtil;

public class FeedBackActivity extends Activity {

    // 标题左图标
    private ImageView leftImage;
    // 标题标题
    private TextView titleText;
    // 标题右图标
    private ImageView rightImage;

    // 意见反馈输入框
    private EditText feedbackEdit;
    // 加载进度圈
    private ProgressDialog progressDialog;

    // url交互
    private ApiClient apiClient;

    /**
     * Created during construction, before onCreate, so FeedBackHandler holds the activity before
     * any view exists.
     */
    public Handler handler = new FeedBackHandler(this);

    /**
     * 获取意见反馈输入框
     */
    public static EditText getFeedbackEdit(FeedBackActivity activity) {
        return activity.feedbackEdit;
    }

    /**
     * 获取url交互网络
     */
    public static ApiClient getApiClient(FeedBackActivity activity) {
        return activity.apiClient;
    }

    /**
     * 获取进度圈
     */
    public static ProgressDialog getProgressDialog(FeedBackActivity activity) {
        return activity.progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Built before the listeners are bound, so submit can always show it. It is exposed
        // through getProgressDialog for the code that later dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...");
        apiClient = new ApiClient(this);
        initViews();
        bindListeners();
    }

    /**
     * 初始化标题以及输入框
     */
    void initViews() {
        leftImage = (ImageView) this.findViewById(R.id.head_img_left);
        rightImage = (ImageView) this.findViewById(R.id.head_img_right);

        leftImage.setBackgroundResource(R.drawable.back_s);
        rightImage.setBackgroundResource(R.drawable.sent_s);

        titleText = (TextView) this.findViewById(R.id.head_text_title);
        titleText.setText("意见反馈");

        feedbackEdit = (EditText) this.findViewById(R.id.a_feedback_edit);
    }

    /**
     * 绑定监听器
     */
    void bindListeners() {
        // 监听返回
        leftImage.setOnClickListener(new FeedBackBackListener(this));
        // 监听标题上右边提交
        rightImage.setOnClickListener(new FeedBackSubmitListener(this));
        // 监听软键盘回车
        feedbackEdit.setOnEditorActionListener(new FeedBackEditorActionListener(this));
    }

    /**
     * 点击提交
     */
    public void submit() {
        // 如果有网
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The dialog is shown before the thread starts. Nothing in this class dismisses it.
            progressDialog.show();
            new FeedBackSendThread(this).start();
            // 提交用户数据请求
        }
        else {
            // The offline case is not shown here. It is queued to handler as message code 1, and
            // the handler decides what to display.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessage(msg);
            // 没网络
        }
    }
}
