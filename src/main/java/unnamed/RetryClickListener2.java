package unnamed;

import android.view.View;

//所属页面：FriendCircleFragment
class RetryClickListener2 implements View.OnClickListener {
    final FriendCircleFragment fragment;

    RetryClickListener2(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Runs the same network check and reload as the first load.
        fragment.loadFriends();
    }
}
