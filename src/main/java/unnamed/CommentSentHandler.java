package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.CommentActivity;

/**
 * A comment was sent: the thread is loaded again, with it at the bottom.
 */
public class CommentSentHandler extends Handler {
    final CommentActivity activity;

    public CommentSentHandler(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is handled the same way; its what value is not read.
        activity.showToast("评论成功");
        activity.loadComments();
    }
}
