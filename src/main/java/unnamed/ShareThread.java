package unnamed;

import com.leon.cartoon.activity.ShareActivity;

/**
 * Posts the text, the comic's link and its cached picture to Weibo; the helper tells the result,
 * then shareHandler closes the screen.
 */
public class ShareThread extends Thread {
    final ShareActivity activity;

    public ShareThread(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareActivity.getShareHelper(activity).shareToWeibo(ShareActivity.getShareEdit(activity).getText().toString(),
                ShareActivity.getLocalPath(activity), ShareActivity.getShareInfo(activity).getDownloadCount());
        // Sent after shareToWeibo returns, so the screen closes only once the result toast has
        // been queued.
        activity.shareHandler.sendEmptyMessage(0);
    }
}
