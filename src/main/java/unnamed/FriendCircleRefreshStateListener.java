/*
 * Reacts to pull-to-refresh state changes on the friend list, handling only state 3. When online
 * it starts LoadFriendsTask, whose onPostExecute ends the refresh. When offline it ends the
 * refresh here, shows the no-network view and raises a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.leon.commons.widget.PullToRefreshListView;

//所属页面：FriendCircleFragment
class FriendCircleRefreshStateListener implements StateChangeListener {
    final FriendCircleFragment fragment;

    FriendCircleRefreshStateListener(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(PullToRefreshListView view, int state) {
        switch (state) {
            // Any other state value falls through the switch without effect.
            case 3:
                if (NetworkUtil.isNetworkAvailable(fragment.getActivity()))
                    new LoadFriendsTask(fragment).execute();
                else {
                    view.onRefreshComplete();
                    fragment.loadingLayout.setVisibility(View.GONE);
                    fragment.noNetworkView.setVisibility(View.VISIBLE);
                    Toast.makeText(fragment.getActivity(), "无网络", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
