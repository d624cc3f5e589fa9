/*
 * Reacts to pull-to-refresh state changes on the letters list. Entering refresh reloads the first
 * page of conversations; other states are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.leon.commons.widget.PullToRefreshListView;

class MailboxRefreshListener implements StateChangeListener {
    final MailboxFragment fragment;

    MailboxRefreshListener(MailboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(PullToRefreshListView view, int state) {
        switch (state) {
            //进入刷新状态
            case 3:
                if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                    // MailboxLetterLoadTask calls pullSecond.onRefreshComplete when it finishes,
                    // which ends this refresh because the listener is attached to pullSecond.
                    new MailboxLetterLoadTask(fragment).execute("");
                } else {
                    // Without network, this ends the refresh and updates the first page's loading
                    // and no-network views.
                    view.onRefreshComplete();
                    fragment.loadingFirst.setVisibility(View.GONE);
                    fragment.noNetworkFirst.setVisibility(View.VISIBLE);
                    Toast.makeText(fragment.getActivity(), "无网络", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }
}
