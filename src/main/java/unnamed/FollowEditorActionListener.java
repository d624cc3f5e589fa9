package unnamed;

import com.leon.cartoon.activity.FollowActivity;

public class FollowEditorActionListener extends FollowSearchClickListener {

    public FollowEditorActionListener(FollowActivity activity) {
        super(activity);
    }
}
