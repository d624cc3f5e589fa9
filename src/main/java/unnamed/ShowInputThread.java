/*
 * Background thread started by SubmitInputListener. It asks the input method manager to show and
 * toggle the soft keyboard for the listener's EditText, then sends the listener's stored text and
 * the typed text through ApiClient.sendLetter. Last, it posts a message with arg1 of 1 and the
 * context as obj to the controller's sendHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class ShowInputThread extends Thread
{
    final SubmitInputListener parent;
    final String text;
    
    ShowInputThread(SubmitInputListener parent, final String text)
    {
        super();
        this.parent = parent;
        this.text = text;
    }
    
    @Override public void run()
    {
        final InputMethodManager imm = (InputMethodManager)this.parent.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.parent.input, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        new ApiClient(this.parent.context).sendLetter(this.parent.text, this.text);
        final Message msg = this.parent.controller.sendHandler.obtainMessage();
        msg.arg1 = 1;
        msg.obj = this.parent.context;
        this.parent.controller.sendHandler.sendMessage(msg);
    }
}
