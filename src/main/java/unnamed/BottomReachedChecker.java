/*
 * Reports the chat list as scrolled to the bottom in two cases: it has no child views, or its last
 * child ends within the list's height and the last visible row is the adapter's last row. For
 * example, row 19 of 20 ending at 800 px in an 800 px list counts as the bottom.
 */
package unnamed;

import com.leon.cartoon.activity.ChatActivity;

public class BottomReachedChecker implements BottomChecker {
    final ChatActivity activity;

    public BottomReachedChecker(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public boolean isAtBottom() {
        return ChatActivity.getChatList(this.activity).getChildAt(ChatActivity.getChatList(this.activity)
                .getChildCount() - 1) == null
                || (ChatActivity.getChatList(this.activity).getChildAt(ChatActivity.getChatList(this.activity)
                .getChildCount() - 1).getBottom() <= ChatActivity.getChatList(this.activity)
                .getHeight() && ChatActivity.getChatList(this.activity)
                .getLastVisiblePosition() == ChatActivity.getChatList(this.activity)
                .getAdapter().getCount() - 1);
    }
}
