package unnamed;

import android.os.Handler;

import com.leon.cartoon.activity.CommentActivity;

/**
 * The comment screen's handler for a Weibo sign-in; nothing posts to it, as ShareHelper finishes
 * the sign-in itself.
 */
public class SinaHandler extends Handler {

    /**
     * The activity is not kept, so this handler holds no state.
     */
    public SinaHandler(CommentActivity activity) {
    }
}
