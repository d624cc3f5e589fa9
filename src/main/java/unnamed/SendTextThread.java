/*
 * Background thread that posts a comment for the listener's CartoonItem through ApiClient and
 * broadcasts commentDataAction. It then sends the controller's commentHandler a message with arg1
 * set to 1 and the activity as obj.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;

class SendTextThread extends Thread
{
    final SubmitTextListener parent;
    final String text;
    
    SendTextThread(final SubmitTextListener parent, final String text)
    {
        super();
        this.parent = parent;
        this.text = text;
    }
    
    @Override public void run()
    {
        new ApiClient(this.parent.activity).sendComment(this.parent.item.getCartoonId(), this.text);
        final Intent intent = new Intent(BroadcastActions.commentDataAction);
        this.parent.activity.sendBroadcast(intent);
        final Message msg = this.parent.controller.commentHandler.obtainMessage();
        msg.arg1 = 1;
        msg.obj = this.parent.activity;
        this.parent.controller.commentHandler.sendMessage(msg);
    }
}
