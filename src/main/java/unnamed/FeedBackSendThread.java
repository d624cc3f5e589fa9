/*
 * Reads the feedback text on its own thread and sends it through the activity's ApiClient. It
 * reports the outcome to the activity's handler as message what 0 or 1. On what 0, FeedBackHandler
 * clears the text field and shows a success toast.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.FeedBackActivity;

/**
 * 发送反馈线程
 *
 */
public class FeedBackSendThread extends Thread {
    final FeedBackActivity activity;

    public FeedBackSendThread(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        String content = FeedBackActivity.getFeedbackEdit(this.activity).getText().toString();
        // sent starts true, so blank content, which never reaches the network, still reports what
        // 0.
        boolean sent = true;
        // trim() makes whitespace-only text count as empty, which finishes the activity instead of
        // sending.
        if (content.trim().equals("")) {
            // 空内容直接关闭页面
            activity.finish();
        } else {
            try {
                // A failed send gives the handler what 1, so the text stays for another try.
                sent = FeedBackActivity.getApiClient(this.activity).sendFeedback(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The result goes through the activity's handler so the dialog and toast updates run on
        // the handler's thread, not on this one.
        Message message = this.activity.handler.obtainMessage();
        message.what = sent ? 0 : 1;

        this.activity.handler.sendMessage(message);
    }
}
