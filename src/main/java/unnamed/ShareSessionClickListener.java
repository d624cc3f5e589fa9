package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Calls shareWebpage with 0 as its third argument; the timeline listener passes 1 and otherwise
 * makes the same call.
 */
class ShareSessionClickListener implements View.OnClickListener {
    final CommentDialogs controller;

    final Context c;

    final CartoonItem item;

    final String filePath;

    final Dialog dlg;

    ShareSessionClickListener(CommentDialogs controller,
            Context c,
            CartoonItem item,
            String filePath,
            Dialog dlg) {
        this.controller = controller;
        this.c = c;
        this.item = item;
        this.filePath = filePath;
        this.dlg = dlg;
    }

    @Override
    public void onClick(View v) {
        WeChatShare.shareWebpage(c,
                item.getGenre(),
                0,
                item.getDownloadCount(),
                filePath,
                0);
        dlg.dismiss();
    }
}
