/*
 * Fetches the next page of the current account's posts after the cursor in params[0] and appends
 * it to the shared sharedAccountItems list behind the account detail list. The page is kept
 * through setItems and getItems. The autoLoad flag then decides whether AccountScrollListener may
 * ask for another page.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.AccountDetailActivity;

import java.util.ArrayList;

public class AccountLoadMoreTask extends AsyncTask<String, Void, ArrayList> {
    final AccountDetailActivity activity;

    AccountLoadMoreTask(AccountDetailActivity activity) {
        this.activity = activity;
    }

    protected ArrayList fetchMoreAccounts(String... params) {
        AccountDetailActivity.setItems(this.activity, AccountDetailActivity.getApiClient(this.activity).getAccountPosts(AccountDetailActivity.getCid(this.activity), params[0], AccountDetailActivity.getPageSize(this.activity)));
        return AccountDetailActivity.getItems(this.activity);
    }

    protected void appendAccounts(ArrayList result) {
        super.onPostExecute(result);
        // An empty or null page leaves autoLoad true, so scrolling stops asking for more; a
        // non-empty page is appended and autoLoad is cleared to allow the next request.
        if (AccountDetailActivity.getItems(this.activity) == null || AccountDetailActivity.getItems(this.activity).size() == 0) {
            AccountDetailActivity.setAutoLoad(this.activity, true);
        } else {
            AccountDetailActivity.sharedAccountItems.addAll(AccountDetailActivity.getItems(this.activity));
            AccountDetailActivity.sharedAccountAdapter.notifyDataSetChanged();
            AccountDetailActivity.setAutoLoad(this.activity, false);
        }
        // 8 is View.GONE; this hides the footer progress and text that AccountScrollListener
        // showed when the load began.
        AccountDetailActivity.getFooterProgress(this.activity).setVisibility(8);
        AccountDetailActivity.getFooterText(this.activity).setVisibility(8);
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return fetchMoreAccounts(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        appendAccounts(result);
    }
}
