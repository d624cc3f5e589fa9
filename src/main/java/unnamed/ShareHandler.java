package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.ShareActivity;

/**
 * what 1: no network, the screen stays; otherwise the share is done and the screen closes.
 */
public class ShareHandler extends Handler {
    final ShareActivity activity;

    public ShareHandler(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // On what 1 the progress dialog stays open. Only the other branch dismisses it before
        // finishing.
        if (msg.what == 1) {
            activity.showToast("没有网络-_-");
        } else {
            ShareActivity.getProgressDialog(activity).dismiss();
            activity.finish();
        }
    }
}
