package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Same call as the session listener except that the third argument is 1.
 */
class ShareTimelineClickListener implements View.OnClickListener {
    final CommentDialogs controller;

    final Context c;

    final CartoonItem item;

    final String filePath;

    final Dialog dlg;

    ShareTimelineClickListener(CommentDialogs controller,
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
                1,
                item.getDownloadCount(),
                filePath,
                0);
        dlg.dismiss();
    }
}
