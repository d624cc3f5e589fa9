/*
 * Handles the qqWeibo button in the share sheet that CommentDialogs.showShareDialog builds. With a
 * network connection it passes itself to ImageFileCheckThread, which reads the package-private
 * fields here to check the file and publish. Without a connection it calls shareHelper.loginQq.
 * The share dialog is dismissed in both branches, right after the thread is started.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.io.File;

class ImageShareClickListener implements View.OnClickListener {
    final CommentDialogs controller;

    final Context context;

    final File file;

    final ShareHelper shareHelper;

    final CartoonItem item;

    final String filePath;

    final Dialog dialog;

    ImageShareClickListener(CommentDialogs controller,
            Context context,
            File file,
            ShareHelper shareHelper,
            CartoonItem item,
            String filePath,
            Dialog dialog) {
        this.controller = controller;
        this.context = context;
        this.file = file;
        this.shareHelper = shareHelper;
        this.item = item;
        this.filePath = filePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            new ImageFileCheckThread(this).start();
        } else {
            shareHelper.loginQq();
        }
        dialog.dismiss();
    }
}
