/*
 * Retries the friend list load through FriendCircleFragment.loadFriends, which checks the network
 * itself.
 */
package unnamed;

import android.view.View;

//所属页面：FriendCircleFragment
class FriendCircleRetryClickListener implements View.OnClickListener {
    final FriendCircleFragment fragment;

    FriendCircleRetryClickListener(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.loadFriends();
    }
}
