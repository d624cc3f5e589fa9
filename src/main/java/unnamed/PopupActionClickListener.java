/*
 * Click listener that opens the comment dialog through CommentDialogs.showCommentDialog with the
 * stored context, activity and text, then closes the popup if one was given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

class PopupActionClickListener implements View.OnClickListener
{
    final CommentDialogs controller;
    final Context context;
    final Activity activity;
    final String text;
    final PopupWindow popup;
    
    PopupActionClickListener(CommentDialogs controller, final Context context, final Activity activity, final String text, final PopupWindow popup)
    {
        this.controller = controller;
        this.context = context;
        this.activity = activity;
        this.text = text;
        this.popup = popup;
    }
    
    @Override public void onClick(View v)
    {
        this.controller.showCommentDialog(this.context, this.activity, this.text);
        // The dialog is shown before the popup is dismissed, and a null popup is allowed, so the
        // listener also works without one.
        if (this.popup != null)
        {
            this.popup.dismiss();
        }
    }
}
