package unnamed;

import android.os.Looper;

/**
 * Runs the share off the UI thread. Looper.prepare lets code in shareToQq create Handlers or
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
        // The truncated result is discarded, and the full genre string is shared below.
        if (length > 122) {
            TextUtil.truncate(content, 0, 120);
        }
        listener.shareHelper.shareToQq(listener.item.getGenre(), listener.filePath, listener.item.getDownloadCount());

    }
}
