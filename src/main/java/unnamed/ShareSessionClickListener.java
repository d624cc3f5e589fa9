/*
 * Handles the wx button in the share sheet. It calls WeChatShare.shareWebpage with the Context,
 * the item's genre, 0, the download count, the image path and a final 0, then dismisses the
 * dialog. The first 0 is the value that ShareTimelineClickListener replaces with 1.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class ShareSessionClickListener implements View.OnClickListener {
    final CommentDialogs controller;

    final Context context;

    final CartoonItem item;

    final String filePath;

    final Dialog dialog;

    ShareSessionClickListener(CommentDialogs controller,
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
                0,
                item.getDownloadCount(),
                filePath,
                0);
        dialog.dismiss();
    }
}
