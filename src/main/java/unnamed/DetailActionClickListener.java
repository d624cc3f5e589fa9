/*
 * Handles the buttons of the collection detail screen. It picks the action by the view id given at
 * construction, not by the clicked view, so each button needs its own instance. Ids not listed do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.CollectDetailActivity;

public class DetailActionClickListener implements View.OnClickListener {
    final CollectDetailActivity activity;
    private int actionId;

    public DetailActionClickListener(CollectDetailActivity owner, int viewId) {
        this.activity = owner;
        this.actionId = viewId;
    }

    @Override
    public void onClick(View v) {
        switch (this.actionId) {
            case R.id.text_a_detail_like:
                this.activity.likeItem();
                break;
            case R.id.text_a_detail_comment:
                this.activity.share();
                break;
            case R.id.img_a_detail_collect:
                this.activity.toggleCollect();
                break;
            case R.id.img_a_detail_share:
                // Each tap stores a new dialog helper, which shows the share dialog for the
                // current item.
                CollectDetailActivity.setCommentDialogs(this.activity, new CommentDialogs());
                CollectDetailActivity.getCommentDialogs(this.activity).showShareDialog(this.activity, this.activity, CollectDetailActivity.getCurrentItem(this.activity));
                break;
            case R.id.head_img_left:
                // Scrolls the shared list to the last viewed item before closing, so the list is
                // shown at that row.
                CollectListFragment.listView.setSelection(CollectDetailActivity.getPosition(this.activity));
                this.activity.finish();
        }

    }
}
