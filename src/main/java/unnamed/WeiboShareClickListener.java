/*
 * Handles the sina button in the share sheet. When shareHelper reports a Weibo login and
 * isQqAuthorized is also true, it starts WeiboShareThread, which reads item, filePath and
 * shareHelper from this object. If the login check passes but the second check fails, it only
 * shows a toast, and without a login it calls loginWeibo. The dialog is dismissed in every branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class WeiboShareClickListener implements View.OnClickListener {
    final CommentDialogs controller;

    final ShareHelper shareHelper;

    final Context context;

    final CartoonItem item;

    final String filePath;

    final Dialog dialog;

    WeiboShareClickListener(CommentDialogs controller,
            ShareHelper shareHelper,
            Context context,
            CartoonItem item,
            String filePath,
            Dialog dialog) {
        this.controller = controller;
        this.shareHelper = shareHelper;
        this.context = context;
        this.item = item;
        this.filePath = filePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (shareHelper.isWeiboLoggedIn()) {
            if (shareHelper.isQqAuthorized()) {
                new WeiboShareThread(this).start();
            } else {
                Toast.makeText(context, "没有安装微博客户端！", Toast.LENGTH_SHORT).show();
            }
        } else {
            shareHelper.loginWeibo();
        }
        dialog.dismiss();
    }
}
