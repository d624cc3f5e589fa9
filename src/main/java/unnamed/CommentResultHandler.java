/*
 * Toasts the outcome of posting a comment: arg1 equal to 1 shows "评论成功" (success) and any other
 * value shows "评论失败". obj must be the Context used for the toast.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CommentResultHandler extends Handler {
    final CommentDialogs controller;

    CommentResultHandler(CommentDialogs controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message m) {
        super.handleMessage(m);
        if (m.arg1 == 1) {
            Toast.makeText((Context) m.obj, "评论成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText((Context) m.obj, "评论失败", Toast.LENGTH_SHORT).show();
        }
    }
}
