package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Starts the Weibo login, then closes the dialog.
 */
final class LoadingSinaClickListener implements View.OnClickListener {
    final ShareHelper shareHelper;

    final AlertDialog dlg;

    LoadingSinaClickListener(ShareHelper shareHelper, AlertDialog dlg) {
        this.shareHelper = shareHelper;
        this.dlg = dlg;
    }

    @Override
    public void onClick(View v) {
        shareHelper.loginWeibo();
        dlg.dismiss();
    }
}
