/*
 * Starts loading the next page of account posts when the account detail list is scrolled to its
 * end. The activity's autoLoad flag works as a busy guard. This listener sets it before starting
 * AccountLoadMoreTask, and the task clears it only when a non-empty page arrives.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.leon.cartoon.activity.AccountDetailActivity;

public class AccountScrollListener implements AbsListView.OnScrollListener {
    final AccountDetailActivity activity;

    public AccountScrollListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int total) {
        if (!AccountDetailActivity.isAutoLoad(this.activity)) {
            // The bottom row is visible, or the whole list fits on screen; for example, first 8
            // plus visible 5 gives 13, which reaches a total of 13.
            if (firstVisibleItem + visibleItemCount >= total || visibleItemCount >= total) {
                AccountDetailActivity.setAutoLoad(this.activity, true);
                // With no posts loaded yet, autoLoad stays set and no task starts.
                if (AccountDetailActivity.sharedAccountItems != null && AccountDetailActivity.sharedAccountItems.size() != 0) {
                    AccountDetailActivity.getFooterProgress(this.activity).setVisibility(View.VISIBLE);
                    AccountDetailActivity.getFooterText(this.activity).setVisibility(View.VISIBLE);
                    // The last loaded post's cartoon id is the cursor for the next page.
                    new AccountLoadMoreTask(this.activity).execute(new String[]{
                            ((CartoonItem) AccountDetailActivity.sharedAccountItems.get(AccountDetailActivity.sharedAccountItems.size() - 1)).getCartoonId()
                    });
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
