/*
 * Fetches the next page of an account's posts for the swipeable detail pager and appends it to the
 * static AccountDetailActivity.sharedAccountItems. That is the same list the account detail list
 * and AccountListPageListener read. Both the list adapter and the pager adapter are then notified,
 * so each shows the new items.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.AccountDetailActivity;
import com.leon.cartoon.activity.AccountListDetailActivity;

import java.util.ArrayList;

public class ListLoadTask extends AsyncTask<String, Void, ArrayList> {
    final AccountListDetailActivity activity;

    public ListLoadTask(AccountListDetailActivity activity) {
        this.activity = activity;
    }

    protected ArrayList loadList(String... params) {
        // The next page of the same account, whose cid the account screen passed on.
        AccountListDetailActivity.setItems(this.activity, AccountListDetailActivity.getApiClient(this.activity).getAccountPosts(this.activity.getIntent().getStringExtra("cid"), params[0], AccountListDetailActivity.getPageSize(this.activity)));
        return AccountListDetailActivity.getItems(this.activity);
    }

    protected void showList(ArrayList result) {
        super.onPostExecute(result);
        // Only a null result is skipped; an empty page still triggers both notifications and adds
        // nothing.
        if (result != null) {
            AccountDetailActivity.sharedAccountItems.addAll(result);
            AccountDetailActivity.sharedAccountAdapter.notifyDataSetChanged();
            AccountListDetailActivity.getPagerAdapter(this.activity).notifyDataSetChanged();
        }
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return loadList(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showList(result);
    }
}
