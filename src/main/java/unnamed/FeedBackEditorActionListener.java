/*
 * Passes keyboard editor actions from the feedback text field to the activity. The send action
 * calls FeedBackActivity.submit().
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.leon.cartoon.activity.FeedBackActivity;

/**
 * 文本编辑器事件监听
 */
public class FeedBackEditorActionListener implements TextView.OnEditorActionListener {
    final FeedBackActivity activity;

    public FeedBackEditorActionListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                activity.submit();
                return true;
            default:
                break;
        }
        // Every action id returns true, not only send, so the editor treats all of its actions as
        // handled.
        return true;
    }

}
