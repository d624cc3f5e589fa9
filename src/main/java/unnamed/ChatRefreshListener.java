/*
 * Starts a new ChatHistoryThread on each refresh, so older messages load off the UI thread.
 */
package unnamed;

import com.leon.cartoon.activity.ChatActivity;

public class ChatRefreshListener implements OnRefreshAdapterDataListener {

	final ChatActivity activity;
	public ChatRefreshListener(ChatActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		new ChatHistoryThread(this).start();
	}

}
