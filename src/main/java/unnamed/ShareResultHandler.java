/*
 * Uses the opposite convention to the other result handlers: arg1 of 1 shows "分享失败" (failure), and
 * any other value means success. This includes the 0 that ImageFileCheckThread posts after
 * publishing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareResultHandler extends Handler {
    final CommentDialogs controller;

    ShareResultHandler(CommentDialogs controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message m) {
        super.handleMessage(m);
        if (m.arg1 == 1) {
            Toast.makeText((Context) m.obj, "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText((Context) m.obj, "分享成功", Toast.LENGTH_SHORT).show();
        }
    }
}
