/*
 * Runs off the UI thread after ImageShareClickListener starts it, reading that listener's fields.
 * If the file exists, it publishes a tweet containing the genre, a space and the download count
 * together with the image path, then posts arg1 0 to shareHandler. Otherwise it posts arg1 1, and
 * in both cases obj carries the Context for the toast.
 */
package unnamed;

import android.os.Message;

class ImageFileCheckThread extends Thread {
    final ImageShareClickListener listener;

    ImageFileCheckThread(ImageShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.file.exists()) {
            listener.shareHelper.publishTweet(listener.item.getGenre() + " " + listener.item.getDownloadCount(),
                    listener.filePath);
            Message m = listener.controller.shareHandler.obtainMessage();
            m.obj = listener.context;
            m.arg1 = 0;
            listener.controller.shareHandler.sendMessage(m);
        } else {
            Message m = listener.controller.shareHandler.obtainMessage();
            m.obj = listener.context;
            m.arg1 = 1;
            listener.controller.shareHandler.sendMessage(m);
        }
    }
}
