/*
 * Closes the share screen when the back arrow is tapped. finish sends nothing, and the typed text
 * is dropped with the screen.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.ShareActivity;

/**
 * The back arrow of the share screen.
 */
public class ShareHeadLeftClickListener implements View.OnClickListener {
    final ShareActivity activity;

    public ShareHeadLeftClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
