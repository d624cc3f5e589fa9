/*
 * Click listener with an empty body, so attaching it makes a click do nothing.
 */
package unnamed;

import android.view.View;

class NoOpClickListener implements View.OnClickListener
{
    final CommentDialogs controller;
    
    NoOpClickListener(CommentDialogs controller)
    {
        this.controller = controller;
    }
    
    @Override public void onClick(final View v)
    {
    }
}
