package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Prompts the QQ login, then closes the dialog.
 */
final class LoadingQqClickListener implements View.OnClickListener {
    final ShareHelper shareHelper;

    final AlertDialog dlg;

    LoadingQqClickListener(ShareHelper shareHelper, AlertDialog dlg) {
        this.shareHelper = shareHelper;
        this.dlg = dlg;
    }

    @Override
    public void onClick(View v) {
        shareHelper.loginQq();
        dlg.dismiss();
    }
}
