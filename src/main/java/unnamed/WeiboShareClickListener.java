package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Shares in the background when the Weibo session is active and the QQ check passes. Otherwise it
 * shows a toast or starts the Weibo login.
 */
class WeiboShareClickListener implements View.OnClickListener {
    final CommentDialogs controller;

    final ShareHelper shareHelper;

    final Context c;

    final CartoonItem item;

    final String filePath;

    final Dialog dlg;

    WeiboShareClickListener(CommentDialogs controller,
            ShareHelper shareHelper,
            Context c,
            CartoonItem item,
            String filePath,
            Dialog dlg) {
        this.controller = controller;
        this.shareHelper = shareHelper;
        this.c = c;
        this.item = item;
        this.filePath = filePath;
        this.dlg = dlg;
    }

    @Override
    public void onClick(View v) {
        if (shareHelper.isWeiboLoggedIn()) {
            if (shareHelper.isQqAuthorized()) {
                WeiboShareThread wbst = new WeiboShareThread(
                        this);
                wbst.start();
            } else {
                Toast.makeText(c, "没有安装微博客户端！", Toast.LENGTH_SHORT).show();
            }
        } else {
            shareHelper.loginWeibo();
        }
        // The dialog closes on every path, including the login path.
        dlg.dismiss();
    }
}
