/*
 * One listener class serves several views of the account detail screen. The view id passed to the
 * constructor selects the action, so each view gets its own instance. Collect, like and the
 * comment view call methods on the activity; share first stores a new CommentDialogs on the
 * activity.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.AccountDetailActivity;
import com.leon.cartoon.activity.AccountListDetailActivity;

public class AccountListDetailClickListener implements View.OnClickListener {
    final AccountListDetailActivity activity;
    private int actionId;

    public AccountListDetailClickListener(AccountListDetailActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionId) {
            case R.id.img_a_detail_collect:
                this.activity.toggleCollect();
                return;
            case R.id.img_a_detail_share:
                // A new CommentDialogs is stored on every share tap and then read back to show the
                // share dialog for the activity's current item.
                AccountListDetailActivity.setCommentDialogs(this.activity, new CommentDialogs());
                AccountListDetailActivity.getCommentDialogs(this.activity).showShareDialog(this.activity, this.activity, AccountListDetailActivity.getCurrentItem(this.activity));
                return;
            case R.id.text_a_detail_like:
                this.activity.like();
                return;
            case R.id.text_a_detail_comment:
                this.activity.share();
                return;
            case R.id.head_img_left:
                // Relies on the static AccountDetailActivity.accountList being set. Selection is
                // position + 1, so position 4 selects row 5, and the screen is finished after
                // that.
                AccountDetailActivity.accountList.setSelection(AccountListDetailActivity.getPosition(this.activity) + 1);
                this.activity.finish();
                return;
            // Any other id does nothing.
            default:
                return;
        }
    }
}
