/*
 * Click listener for any view that dismisses the Dialog passed at construction and does nothing
 * else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
    final CommentDialogs controller;
    final Dialog dialog;
    
    DismissDialogListener(CommentDialogs controller, final Dialog dialog)
    {
        this.controller = controller;
        this.dialog = dialog;
    }
    
    @Override public void onClick(final View v)
    {
        this.dialog.dismiss();
    }
}
