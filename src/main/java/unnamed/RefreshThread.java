/*
 * Sends one empty message to the Phone_photo handler from a background thread, so that message is
 * handled on the thread that owns the handler.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.Phone_photo;

public class RefreshThread extends Thread {

    final Phone_photo activity;

    public RefreshThread(Phone_photo activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        Message message = this.activity.handler.obtainMessage();
        this.activity.handler.sendMessage(message);
    }
}
