/*
 * Opens UserDetailActivity with the bound message's name as "id" and status as "vs", or shows a
 * short toast when NetworkUtil reports no network.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.leon.cartoon.activity.UserDetailActivity;

class UserDetailClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final CartoonSummary message;

	UserDetailClickListener(ChatMessageAdapter adapter,
			CartoonSummary message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		// The adapter is held only for its context, used for the network check, the toast and
		// starting the activity.
		if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
			Toast.makeText(adapter.context, "无网络", Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent();
        	intent.setClass(adapter.context , UserDetailActivity.class);
            intent.putExtra("id", this.message.getName());
            intent.putExtra("vs", this.message.getStatus());
            adapter.context.startActivity(intent);
		}
	}
}
