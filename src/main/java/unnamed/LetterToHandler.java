/*
 * On each message, puts the chat records held in the activity's chat list at the head of its
 * messages and refreshes the chat adapter. It then moves the list selection past the prepended
 * block. The message content itself is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.LetterToActivity;

public class LetterToHandler extends Handler {
    final LetterToActivity activity;

    public LetterToHandler(LetterToActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A null chat list counts as zero records and takes the no-more-records branch.
        int moreSize = LetterToActivity.getChatList(this.activity) == null ? 0 : LetterToActivity.getChatList(this.activity).size();
        if (moreSize > 0) {
            LetterToActivity.setScrolling(this.activity, true);
            LetterToActivity.getMessages(this.activity).addAll(0, LetterToActivity.getChatList(this.activity));
            LetterToActivity.getChatAdapter(this.activity).notifyDataSetChanged();
            // With 20 prepended records, row 21 is selected and placed the header view's height
            // plus the pull view's top height below the list top.
            LetterToActivity.getChatListView(this.activity).setSelectionFromTop(moreSize + 1, LetterToActivity.getHeaderView(this.activity).getHeight() + LetterToActivity.getPullDownView(this.activity).getTopViewHeight());
        } else {
            // 没有更多记录
            LetterToActivity.getChatListView(this.activity).setSelectionFromTop(1, LetterToActivity.getPullDownView(this.activity).getTopViewHeight());
        }
    }

}
