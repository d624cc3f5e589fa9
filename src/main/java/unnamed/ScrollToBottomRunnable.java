/*
 * Scrolls the chat list to its end by selecting the position equal to its item count, one past the
 * last index.
 */
package unnamed;

import com.leon.cartoon.activity.ChatActivity;

public class ScrollToBottomRunnable implements Runnable {
	final ChatActivity activity;
	public ScrollToBottomRunnable(ChatActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		ChatActivity.getChatList(this.activity).setSelection(ChatActivity.getChatList(this.activity).getCount());		
	}

}
