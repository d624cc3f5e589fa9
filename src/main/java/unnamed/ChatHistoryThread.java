/*
 * Fetches older chat messages on a background thread and hands them to the chat screen through its
 * uiHandler. The cursor is the update time of the first message shown, or "0" when none are
 * loaded. The result is stored with setHistory before the empty message is sent, so the handler
 * finds it when it handles that message.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.ChatActivity;

class ChatHistoryThread extends Thread {
	final ChatRefreshListener listener;
	ChatHistoryThread(ChatRefreshListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		// load messages older than the first one shown
		String temp = "0";
		if (ChatActivity.getMessages(this.listener.activity) != null && ChatActivity.getMessages(this.listener.activity).size() > 0) {
			temp = ((CartoonSummary) ChatActivity.getMessages(this.listener.activity).get(0)).getUpdateTime();
		}
		ChatActivity.setHistory(this.listener.activity,ChatActivity.getApiClient(this.listener.activity).getChatMessages(ChatActivity.getChatId(this.listener.activity), "1", temp , ChatActivity.getPageSize(this.listener.activity)));
		Message message = this.listener.activity.uiHandler.obtainMessage();
		this.listener.activity.uiHandler.sendMessage(message);
	}
}
