package unnamed;

import android.view.View;

import com.leon.cartoon.activity.ShareActivity;

/**
 * Empties the share text; the watcher then shows the full 140 again.
 */
public class ShareDeleteClickListener implements View.OnClickListener {
    final ShareActivity activity;

    public ShareDeleteClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setText triggers afterTextChanged, so the counter needs no separate update here.
        ShareActivity.getShareEdit(activity).setText("");
    }
}
