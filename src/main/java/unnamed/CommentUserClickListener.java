/*
 * Opens UserDetailActivity for the author of one comment row, but only when a network is
 * available; otherwise it shows the no_network string as a toast and starts nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.UserDetailActivity;

class CommentUserClickListener implements android.view.View.OnClickListener {

	final CommentListAdapter adapter;
	final CartoonDetail comment;

	CommentUserClickListener(CommentListAdapter adapter,
			CartoonDetail comment) {
		super();
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		// The check runs when the avatar is tapped, not when the row is bound, so a row bound
		// while online still refuses once the network is gone.
		if (NetworkUtil.isNetworkAvailable(adapter.context)) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, UserDetailActivity.class);
			// The userId is passed as "id" and the userVs as "vs"; the receiving screen reads
			// those keys.
			intent.putExtra("id", comment.getUserId());
			intent.putExtra("vs", comment.getUserVs());
			adapter.context.startActivity(intent);
		} else {
			ToastUtil.show(adapter.context, adapter.context.getResources().getString(
					R.string.no_network));
		}
	}
}
