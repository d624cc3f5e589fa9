/*
 * Listens for the comment-data broadcast that DetailFragment registers it for. On each broadcast
 * it starts a RefreshCommentsTask, which puts newer comments at the front of that fragment's list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommentRefreshReceiver extends BroadcastReceiver {
    final DetailFragment fragment;

    CommentRefreshReceiver(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new RefreshCommentsTask(fragment).execute("");                                                  //显示评论列表
    }

}
