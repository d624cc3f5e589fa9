/*
 * Tells the pull-down view whether the chat list is at its top: the child at the first visible
 * position must exist and start at offset 0.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.ChatActivity;

public class TopReachedChecker implements OnTopPullListener {
    final ChatActivity activity;

    public TopReachedChecker(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public boolean isAtTop() {
        View topView = ChatActivity.getChatList(this.activity).getChildAt(ChatActivity.getChatList(this.activity)
                .getFirstVisiblePosition());

        return topView != null && topView.getTop() == 0;
    }
}
