/*
 * Stops the chat's polling loop by clearing the back flag, then closes the activity.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.ChatActivity;

public class ExitClickListener implements View.OnClickListener {
    final ChatActivity activity;

    public ExitClickListener(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.setBackEnabled(this.activity, false);
        this.activity.finish();
    }
}
