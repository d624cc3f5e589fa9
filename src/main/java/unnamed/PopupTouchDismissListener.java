/*
 * Touch listener that closes the given popup on every touch event and returns false, so the event
 * is not consumed and still reaches the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupTouchDismissListener implements View.OnTouchListener
{
    final CommentDialogs controller;
    final PopupWindow popup;
    
    PopupTouchDismissListener(CommentDialogs controller, final PopupWindow popup)
    {
        this.controller = controller;
        this.popup = popup;
    }
    
    @Override public boolean onTouch(final View v, final MotionEvent event)
    {
        if (this.popup != null)
        {
            this.popup.dismiss();
        }
        return false;
    }
}
