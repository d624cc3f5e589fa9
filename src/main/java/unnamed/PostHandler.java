package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.PostCartoonActivity;

/**
 * Takes the server's code for a post: "0" closes the screen, any other code is shown.
 */
public class PostHandler extends Handler {
    final PostCartoonActivity activity;

    public PostHandler(PostCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog closes on both outcomes.
        PostCartoonActivity.getProgressDialog(activity).dismiss();
        // Comparing from the literal lets a null obj fall to the failure branch.
        if ("0".equals(msg.obj)) {
            activity.showToast("投稿成功^_^");
            activity.finish();
        } else {
            activity.showToast("投稿失败-_-" + msg.obj);
        }
    }
}
