package unnamed;

import android.view.View;

import com.leon.cartoon.activity.AllFollowActivity;

/**
 * A tap on the search box while search results show brings the followed list back.
 */
public class FollowSearchEditClickListener implements View.OnClickListener {
    final AllFollowActivity activity;

    public FollowSearchEditClickListener(AllFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without search results a tap does nothing; with them, the results clear and the list
        // reloads from "0".
        if (AllFollowActivity.getSearchResults(activity) != null) {
            AllFollowActivity.setSearchResults(activity, null);
            new LoadAllFollowsTask(activity, null).execute("0");
        }
    }
}
