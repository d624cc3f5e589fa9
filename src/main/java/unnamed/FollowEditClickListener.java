package unnamed;

import android.view.View;

import com.leon.cartoon.activity.FollowActivity;

/**
 * A tap on the search box while search results show brings the followed list back.
 */
public class FollowEditClickListener implements View.OnClickListener {
    final FollowActivity activity;

    public FollowEditClickListener(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only while search results show; taps at other times do nothing.
        if (FollowActivity.isSearching(activity)) {
            FollowActivity.setSearching(activity, false);
            // "0" loads the followed list from its first row.
            new LoadFollowsTask(activity, null).execute("0");
        }
    }
}
