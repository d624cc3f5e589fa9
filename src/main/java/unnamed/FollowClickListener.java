/*
 * For a logged-in user, toggles following of the current chat on a worker thread, since the toggle
 * makes a network call. A guest sees the login dialog instead.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.ChatActivity;

public class FollowClickListener implements View.OnClickListener {
    final ChatActivity activity;

    public FollowClickListener(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (LoginState.isLoggedIn(this.activity)) {
            new FollowToggleThread(this).start();
        } else {
            CommentDialogs.showLoginDialog(this.activity, this.activity);
        }
    }
}
