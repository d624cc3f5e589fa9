package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.leon.cartoon.activity.ChatActivity;

public class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    public ChatScrollListener(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The pull view may not exist yet, so scroll events before it is set are ignored.
        if (ChatActivity.getPullDownView(this.activity) != null) {
            // While more is loading and the top row is visible, both bottom auto-scroll and
            // top-close refresh are turned off; any other position turns both back on.
            if ((ChatActivity.isLoadingMore(this.activity)) &&
                    (firstVisibleItem == 0)) {
                ChatActivity.setBottomEnabled(this.activity, false);
                ChatActivity.getPullDownView(this.activity).setIsCloseTopAllowRefersh(false);
            } else {
                ChatActivity.setBottomEnabled(this.activity, true);
                ChatActivity.getPullDownView(this.activity).setIsCloseTopAllowRefersh(true);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 is the idle state, so the top check runs only once scrolling has stopped.
        if (scrollState == 0) {
            View topView = ChatActivity.getChatList(this.activity).getChildAt(ChatActivity.getChatList(this.activity)
                    .getFirstVisiblePosition());
            if ((topView != null) && (topView.getTop() == 0)) {
                Log.e("list", "onScrollStateChanged()---topView 显示");
                // Tells the pull view the top is showing so a pull-down can begin from there.
                ChatActivity.getPullDownView(this.activity).onTopVisible();
            }
        }
    }
}
