/*
 * Send button handler for letters. With network it checks, in order, the rate limit, empty input
 * and login, then clears the input and sends the text on a SendLetterMessageThread. Without
 * network it only shows a toast.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.LetterToActivity;

public class LetterToSendClickListener implements View.OnClickListener {
    final LetterToActivity activity;
    public LetterToSendClickListener(LetterToActivity letterToActivity) {
        activity = letterToActivity;
    }

    @Override
    public void onClick(View view) {
        final String string = LetterToActivity.getInputEdit(activity).getText().toString();
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // Rate limit: a send within 6000 ms of the last recorded time is refused. The time is
            // stamped by LetterToUpdateHandler after a refresh.
            if (System.currentTimeMillis() - LetterToActivity.getLastTime(activity) <=
                    6000L) {
                Toast.makeText(activity, R.string.chat, Toast.LENGTH_SHORT).show();
                return;
            }else if (string.trim().equals("")) {
                Animation shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.shake);
                LetterToActivity.getInputEdit(activity).startAnimation(shakeAnim);
                return;
            }else if (LoginState.isLoggedIn(activity)){
                // The input is cleared before the thread starts; string still holds the captured
                // text.
                LetterToActivity.getInputEdit(activity).setText("");
                new SendLetterMessageThread(this, string).
                        start();
                return;
            }else{
                // When not logged in, it shows the login dialog and keeps the typed text in the
                // box.
                CommentDialogs.showLoginDialog(activity, activity);
                return;
            }
        }
        ToastUtil.show(activity, "没有网络");
    }
}
