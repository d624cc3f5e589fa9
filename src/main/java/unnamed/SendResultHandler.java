/*
 * Toasts the result of sending a message: arg1 equal to 1 shows "发送成功" (success) and any other
 * value shows "发送失败". obj must be the Context the toast uses.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SendResultHandler extends Handler {
    final CommentDialogs controller;

    SendResultHandler(CommentDialogs controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message m) {
        super.handleMessage(m);
        if (m.arg1 == 1) {
            Toast.makeText((Context) m.obj, "发送成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText((Context) m.obj, "发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
