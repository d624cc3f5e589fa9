package unnamed;

import com.leon.cartoon.activity.FollowActivity;

public class FollowBackClickListener extends FollowBackListener {

    public FollowBackClickListener(FollowActivity activity) {
        super(activity);
    }
}
