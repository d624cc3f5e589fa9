/*
 * On the UI thread, prepends the history stored through ChatActivity.setHistory to the chat
 * messages and repositions the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.ChatActivity;

public class ChatLoadHandler extends Handler {
	final ChatActivity activity;
	public ChatLoadHandler(ChatActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		int size = 0;
		if(ChatActivity.getHistory(this.activity) == null){
			size  = 0;
		}else size = ChatActivity.getHistory(this.activity).size();
		if (size > 0) {
			// prepend older messages and keep the previous first message in place
			ChatActivity.setLoadingMore(this.activity, true);
			ChatActivity.getMessages(this.activity).addAll(0,ChatActivity.getHistory(this.activity));
			ChatActivity.getChatAdapter(this.activity).notifyDataSetChanged();
			// After size messages are prepended, the former first message moves from row 1 to row
			// size + 1; for example, 10 loaded messages put it at row 11, placed below the header
			// and pull-down area.
			ChatActivity.getChatList(this.activity).setSelectionFromTop(size+1, ChatActivity.getHeaderView(this.activity).getHeight()
					+ ChatActivity.getPullDownView(this.activity).getTopViewHeight());
		} else {
			// With nothing older to show, the list returns to row 1, just below the pull-down
			// area.
			ChatActivity.getChatList(this.activity).setSelectionFromTop(1, ChatActivity.getPullDownView(this.activity).getTopViewHeight());
		}
	}
}
