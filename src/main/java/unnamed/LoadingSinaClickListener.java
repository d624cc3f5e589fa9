/*
 * On tap, calls loginWeibo on the ShareHelper shared with the other login button, then dismisses
 * the chooser dialog from CommentDialogs.showLoginDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class LoadingSinaClickListener implements View.OnClickListener {
    final ShareHelper shareHelper;

    final AlertDialog dialog;

    LoadingSinaClickListener(ShareHelper shareHelper, AlertDialog dialog) {
        this.shareHelper = shareHelper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        shareHelper.loginWeibo();
        dialog.dismiss();
    }
}
