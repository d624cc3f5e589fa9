/*
 * Forwards a tap on the send button to ShareActivity.share. This listener only relays the click
 * and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.ShareActivity;

/**
 * The send button of the share screen.
 */
public class ShareHeadRightClickListener implements View.OnClickListener {
    final ShareActivity activity;

    public ShareHeadRightClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
