package unnamed;

import com.leon.cartoon.activity.AllFollowActivity;

public class FollowSearchEditorActionListener extends FollowSearchClickListener {

    public FollowSearchEditorActionListener(AllFollowActivity activity) {
        super(activity);
    }
}
