package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that dismisses its dialog; the controller reference is not used here.
 */
class CloseDialogListener implements View.OnClickListener
{
    final CommentDialogs controller;
    final Dialog dialog;
    
    CloseDialogListener(CommentDialogs controller, final Dialog dialog)
    {
        this.controller = controller;
        this.dialog = dialog;
    }
    
    /**
     * Dismisses on any click.
     */
    @Override public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
