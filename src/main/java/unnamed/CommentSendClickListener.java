package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.CommentActivity;

/**
 * Sends the typed comment; blank input shakes, and a user who is not logged in gets the login
 * dialog. CommentSentHandler reloads the thread once the comment is in.
 */
public class CommentSendClickListener implements View.OnClickListener {
    final CommentActivity activity;

    public CommentSendClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // trim makes input of spaces only count as blank.
        final String text = CommentActivity.getInputEdit(activity).getText().toString().trim();
        // The network check comes first, so no network wins over blank text or a missing login.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.showToast("没有网络");
        } else if (text.equals("")) {
            CommentActivity.getInputEdit(activity).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
        } else if (!LoginState.isLoggedIn(activity)) {
            CommentDialogs.showLoginDialog(activity, activity);
        } else {
            // The box is cleared before sending; the text lives on only in the final local.
            CommentActivity.getInputEdit(activity).setText("");
            // The request runs off the main thread; the handler then reports back on its own
            // thread.
            new Thread() {
                @Override
                public void run() {
                    CommentActivity.getApiClient(activity).sendComment(CommentActivity.getCommentId(activity), text);
                    // The result of sendComment is not checked; message 0 goes out whenever the
                    // call returns.
                    activity.qqHandler.sendEmptyMessage(0);
                }
            }.start();
        }
    }
}
