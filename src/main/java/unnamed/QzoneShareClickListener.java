/*
 * Handles the qqZone button in the share sheet: it passes the item's image URL, download count and
 * genre to shareHelper.shareLink on the click thread, then dismisses the share dialog. It does not
 * use the image file path that the other share listeners receive.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class QzoneShareClickListener implements View.OnClickListener {
    final CommentDialogs controller;

    final ShareHelper shareHelper;

    final CartoonItem item;

    final Dialog dialog;

    QzoneShareClickListener(CommentDialogs controller,
            ShareHelper shareHelper,
            CartoonItem item,
            Dialog dialog) {
        this.controller = controller;
        this.shareHelper = shareHelper;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        shareHelper.shareLink(item.getImageUrl(),
                item.getDownloadCount(),
                item.getGenre());

        dialog.dismiss();
    }
}
