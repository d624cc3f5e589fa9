/*
 * Reports whether LetterToActivity's chat list is scrolled to its last row.
 */
package unnamed;

import com.leon.cartoon.activity.LetterToActivity;

public class LetterToBottomChecker implements BottomChecker{
    final LetterToActivity activity;

    public LetterToBottomChecker(LetterToActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAtBottom() {
        // && binds tighter than ||, so this is true when the list has no last child, or when the
        // last child's bottom fits within the list height and the last visible position is the
        // adapter's last index. For example, with 10 items, last visible position 9 and a bottom
        // of 800 in an 800-high list, the result is true.
        return LetterToActivity.getChatListView(this.activity).getChildAt(LetterToActivity.getChatListView(this.activity).getChildCount() - 1) == null || LetterToActivity.getChatListView(this.activity).getChildAt(LetterToActivity.getChatListView(this.activity).getChildCount() - 1).getBottom() <= LetterToActivity.getChatListView(this.activity).getHeight()
                && LetterToActivity.getChatListView(this.activity).getLastVisiblePosition() == LetterToActivity.getChatListView(this.activity).getAdapter().getCount() - 1;
    }
}
