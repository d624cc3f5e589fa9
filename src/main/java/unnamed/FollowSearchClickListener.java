package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.leon.cartoon.activity.AllFollowActivity;
import com.leon.cartoon.activity.FollowActivity;

/**
 * The search icon, or the keyboard's search key in the search box, of either followed-accounts
 * screen: searches the followed accounts.
 */
public class FollowSearchClickListener implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Exactly one of follow and all is set, by whichever constructor ran; onClick picks the screen
     * by which one is non-null.
     */
    FollowActivity follow;
    AllFollowActivity all;

    public FollowSearchClickListener(FollowActivity activity) {
        follow = activity;
    }

    public FollowSearchClickListener(AllFollowActivity activity) {
        all = activity;
    }

    @Override
    public void onClick(View v) {
        if (follow != null)
            follow.searchFollows();
        else
            all.searchFollowers();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        onClick(v);
        // Returning true consumes every editor action, whatever actionId is.
        return true;
    }
}
