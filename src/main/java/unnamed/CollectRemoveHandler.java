/*
 * Runs on the UI thread after an uncollect. It removes the viewed item from the shared collects
 * list, refreshes the list and the pager, and points the detail screen at the page now in that
 * slot. It then broadcasts BroadcastActions.dataAction.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.CollectDetailActivity;

public class CollectRemoveHandler extends Handler {
    final CollectDetailActivity activity;

    public CollectRemoveHandler(CollectDetailActivity owner) {
        this.activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (CollectListFragment.adapter != null) {
            CollectListFragment.collects.remove(CollectDetailActivity.getPosition(this.activity));
            CollectListFragment.adapter.notifyDataSetChanged();
        }
        CollectDetailActivity.getPagerAdapter(this.activity).notifyDataSetChanged();
        // The page that takes the removed one's place is not reported as selected, so the
        // buttons are pointed at it here.
        int position = Math.min(CollectDetailActivity.getPosition(this.activity), CollectListFragment.collects.size() - 1);
        if (position >= 0) {
            new CollectDetailPageListener(this.activity).onPageSelected(position);
        }

        Intent intent = new Intent(BroadcastActions.dataAction);
        this.activity.sendBroadcast(intent);
    }
}
