package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.io.File;

/**
 * Starts a background check when the network is available; otherwise it prompts the login.
 */
class ImageShareClickListener implements View.OnClickListener {
    final CommentDialogs controller;

    final Context c;

    final File f;

    final ShareHelper shareHelper;

    final CartoonItem item;

    final String filePath;

    final Dialog dlg;

    ImageShareClickListener(CommentDialogs controller,
            Context c,
            File f,
            ShareHelper shareHelper,
            CartoonItem item,
            String filePath,
            Dialog dlg) {
        this.controller = controller;
        this.c = c;
        this.f = f;
        this.shareHelper = shareHelper;
        this.item = item;
        this.filePath = filePath;
        this.dlg = dlg;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(c)) {
            ImageFileCheckThread iThread = new ImageFileCheckThread(this);
            iThread.start();
        } else {
            shareHelper.loginQq();
        }
        dlg.dismiss();
    }
}
