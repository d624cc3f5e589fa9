/*
 * Tells the pull listener whether LetterToActivity's chat list is scrolled to its top.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.LetterToActivity;

public class LetterToTopChecker implements OnTopPullListener{
    final LetterToActivity activity;

    public LetterToTopChecker(LetterToActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isAtTop() {
        View topChildView = LetterToActivity.getChatListView(this.activity).getChildAt(LetterToActivity.getChatListView(this.activity).getFirstVisiblePosition());
        // A missing child gives false. Otherwise the child's top must be exactly 0, so a row
        // scrolled up by even one pixel does not count.
        return topChildView != null && topChildView.getTop() == 0;
    }
}
