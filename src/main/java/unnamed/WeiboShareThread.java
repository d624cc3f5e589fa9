package unnamed;

import android.os.Looper;

/**
 * Runs the share off the UI thread. Looper.prepare lets code in shareToWeibo create Handlers or
 * Toasts on this thread.
 */
class WeiboShareThread extends Thread {

    final WeiboShareClickListener listener;

    WeiboShareThread(WeiboShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Looper.prepare();
        String content = listener.item.getGenre();
        int length = content.length();
        // A genre over 122 characters is shared cut to its first 120.
        if (length > 122) {
            content = TextUtil.truncate(content, 0, 120);
        }
        listener.shareHelper.shareToWeibo(content, listener.filePath, listener.item.getDownloadCount());

    }
}
