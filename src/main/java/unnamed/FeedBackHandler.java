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
        // what 0 means the feedback was delivered (or was empty); anything else that it was not.
        if (msg.what == 0) {
            // 消除进度条
            FeedBackActivity.getProgressDialog(this.activity).dismiss();
            // 清空原有内容
            FeedBackActivity.getFeedbackEdit(this.activity).setText("");
            // 通知用户
            ToastUtil.show(this.activity, "发送成功");
        } else {
            // Any other what value dismisses the progress dialog, if shown, and shows the
            // no-network toast.
            FeedBackActivity.getProgressDialog(this.activity).dismiss();
            ToastUtil.show(this.activity, "无网络链接");
        }
    }
}
