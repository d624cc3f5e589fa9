/*
 * Sends the typed chat message after four checks in this order: network, more than 6000 ms since
 * the last list refresh, non-blank text, then login. Blank text shakes the input, a tap that comes
 * too soon shows a toast, and a guest gets the login dialog.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.ChatActivity;

public class SendMessageClickListener implements View.OnClickListener {
    final ChatActivity activity;

    public SendMessageClickListener(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        String text = ChatActivity.getMessageInput(this.activity).getText().toString();
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            long time = System.currentTimeMillis();
            // For example, a last refresh at 10000 ms and a tap at 15000 ms give 5000, which is
            // not over 6000, so the toast shows.
            if (time - ChatActivity.getLastMessageTime(this.activity) > 6000L) {
                if (text.trim().equals("")) {
                    Animation shakeAnim = AnimationUtils.loadAnimation(
                            this.activity, R.anim.shake);
                    ChatActivity.getMessageInput(this.activity).startAnimation(shakeAnim);
                } else if (LoginState.isLoggedIn(this.activity)) {
                    // The text was already read, so clearing the field here still sends it.
                    ChatActivity.getMessageInput(this.activity).setText("");
                    new SendMessageThread(this, text).start();
                } else {
                    ChatActivity.getCommentDialogs(this.activity);
                    CommentDialogs.showLoginDialog(this.activity, this.activity);
                }

            } else {
                Toast.makeText(this.activity, R.string.chat, Toast.LENGTH_SHORT).show();
            }
        } else {
            ToastUtil.show(this.activity, "没有网络");
        }
    }
}
