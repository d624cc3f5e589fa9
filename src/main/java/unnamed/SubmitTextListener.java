/*
 * Send-button handler for the comment dialog. Whitespace-only input plays the shake animation
 * instead of sending. Otherwise the field is cleared, a SendTextThread posts the comment for the
 * stored CartoonItem, and the dialog is dismissed without waiting for the thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.leon.cartoon.R;

class SubmitTextListener implements View.OnClickListener
{
    final CommentDialogs controller;
    final EditText input;
    final Activity activity;
    final CartoonItem item;
    final Dialog dialog;
    
    SubmitTextListener(CommentDialogs controller, final EditText input, final Activity activity, final CartoonItem item, final Dialog dialog)
    {
        this.controller = controller;
        this.input = input;
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }
    
    @Override public void onClick(final View v)
    {
        final String text = this.input.getText().toString();
        // trim makes input such as three spaces count as empty.
        if (text.trim().equals(""))
        {
            final Animation shakeAnim = AnimationUtils.loadAnimation(this.activity, R.anim.shake);
            this.input.startAnimation(shakeAnim);
        }
        else
        {
            this.input.setText("");
            new SendTextThread(this, text).start();
            this.dialog.dismiss();
        }
    }
}
