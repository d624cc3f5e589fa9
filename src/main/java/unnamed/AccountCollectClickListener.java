/*
 * Handles a tap on a row's collect bar. With network and a logged-in user it flips the icon at
 * once and starts CollectAddThread or CollectRemoveThread, which write the stored flag later, and
 * then broadcasts dataAction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.leon.cartoon.R;

class AccountCollectClickListener implements View.OnClickListener {

	final AccountAdapter adapter;
	final String cartoonId;
	final CartoonViewHolder holder;
	final CartoonItem item;

	AccountCollectClickListener(AccountAdapter adapter, String cartoonId,
			CartoonViewHolder holder, CartoonItem item) {
		this.adapter = adapter;
		this.cartoonId = cartoonId;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(adapter.context)) {
			if (LoginState.isLoggedIn(adapter.context)) {

				// The current flag decides the direction, and it is read before either thread
				// runs; an absent key means not collected.
				if (adapter.prefs.getBoolean("collect" + cartoonId, false) == false) {
					holder.collectIcon.setBackgroundResource(R.drawable.account_collect_up);
					new CollectAddThread(this).start();
				} else {
					holder.collectIcon.setBackgroundResource(R.drawable.account_collect);
					new CollectRemoveThread(this).start();
				}
				Intent dataIntent = new Intent(BroadcastActions.dataAction);
				adapter.context.sendBroadcast(dataIntent);

			} else {
				// Without login a login dialog opens and nothing is changed.
				CommentDialogs.showLoginDialog(adapter.context,
						adapter.activity);
			}
		} else {
			Toast.makeText(adapter.context, "没有网络", Toast.LENGTH_SHORT).show();
		}
	}
}
