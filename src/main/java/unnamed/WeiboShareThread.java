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
        // Long text is cut to 120 characters to leave room for the link.
        if (length > 122) {
            content = content.substring(0, 120);
        }
        listener.shareHelper.shareToQq(content, listener.filePath, listener.item.getDownloadCount());

    }
}
