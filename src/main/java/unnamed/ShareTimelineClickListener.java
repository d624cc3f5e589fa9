/*
 * Handles the wxpyq button. It matches ShareSessionClickListener except that the third argument to
 * WeChatShare.shareWebpage is 1 instead of 0. The genre, download count, image path and trailing 0
 * are passed the same way, and the share dialog is dismissed afterwards.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class ShareTimelineClickListener implements View.OnClickListener {
    final CommentDialogs controller;

    final Context context;

    final CartoonItem item;

    final String filePath;

    final Dialog dialog;

    ShareTimelineClickListener(CommentDialogs controller,
            Context context,
            CartoonItem item,
            String filePath,
            Dialog dialog) {
        this.controller = controller;
        this.context = context;
        this.item = item;
        this.filePath = filePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WeChatShare.shareWebpage(context,
                item.getGenre(),
                1,
                item.getDownloadCount(),
                filePath,
                0);
        dialog.dismiss();
    }
}
