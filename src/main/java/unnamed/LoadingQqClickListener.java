/*
 * On tap, calls loginQq on the ShareHelper shared with the other login button, then dismisses the
 * chooser dialog from CommentDialogs.showLoginDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class LoadingQqClickListener implements View.OnClickListener {
    final ShareHelper shareHelper;

    final AlertDialog dialog;

    LoadingQqClickListener(ShareHelper shareHelper, AlertDialog dialog) {
        this.shareHelper = shareHelper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        shareHelper.loginQq();
        dialog.dismiss();
    }
}
