package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.FeedBackActivity;

/**
 * 反馈消息处理者
 *
 */
public class FeedBackHandler extends Handler {
    final FeedBackActivity activity;

    public FeedBackHandler(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This thread only ever sends what 0, and it sends it whether or not the feedback was
        // delivered.
        if (msg.what == 0) {
            // 消除进度条
            FeedBackActivity.getProgressDialog(this.activity).dismiss();
            // 清空原有内容
            FeedBackActivity.getFeedbackEdit(this.activity).setText("");
            // 通知用户
            ToastUtil.show(this.activity, "发送成功");
        } else {
            // Any other what value shows the no-network toast without dismissing the progress
            // dialog.
            ToastUtil.show(this.activity, "无网络链接");
        }
    }
}
