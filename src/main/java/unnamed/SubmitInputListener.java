/*
 * Send-button handler for a text dialog. Blank or whitespace-only input shakes the EditText.
 * Otherwise the field is cleared, a ShowInputThread passes the typed text and the stored text to
 * ApiClient.sendLetter, and the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.leon.cartoon.R;

class SubmitInputListener implements View.OnClickListener
{
    final CommentDialogs controller;
    final EditText input;
    final Context context;
    final String text;
    final Dialog dialog;
    
    SubmitInputListener(CommentDialogs controller, final EditText input, final Context context, final String text, final Dialog dialog)
    {
        this.controller = controller;
        this.input = input;
        this.context = context;
        this.text = text;
        this.dialog = dialog;
    }
    
    @Override public void onClick(final View v)
    {
        final String text = this.input.getText().toString();
        if (text.trim().equals(""))
        {
            final Animation shakeAnim = AnimationUtils.loadAnimation(this.context, R.anim.shake);
            this.input.startAnimation(shakeAnim);
        }
        else
        {
            // The typed text was read into a local first, so clearing the field does not change
            // what the thread sends.
            this.input.setText("");
            new ShowInputThread(this, text).start();
            this.dialog.dismiss();
        }
    }
}
