/*
 * Hides the chat guide image and stores false under the "f_fc" guide preference, committed at once
 * so it survives a restart.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.ChatActivity;

public class HideTipClickListener implements View.OnClickListener {
    final ChatActivity activity;

    public HideTipClickListener(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.getGuidePrefs(this.activity).edit().putBoolean("f_fc",
                false).commit();
        ChatActivity.getGuideImage(this.activity).setVisibility(View.GONE);
    }
}
