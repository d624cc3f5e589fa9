/*
 * Loads the first page of an account's posts in the background and shows it in the account detail
 * list. The fetched list becomes the static AccountDetailActivity.sharedAccountItems, which the
 * scroll, item click, pager and load-more code all read and grow. A new AccountAdapter over that
 * list is set on the static accountList. Clearing autoLoad at the end lets AccountScrollListener
 * start asking for further pages.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.cartoon.activity.AccountDetailActivity;

import java.util.ArrayList;

public class AccountInitTask extends AsyncTask<String, Void, ArrayList> {
    final AccountDetailActivity activity;

    private AccountInitTask(AccountDetailActivity activity) {
        this.activity = activity;
    }

    public AccountInitTask(AccountDetailActivity activity, AccountDetailBackListener accountDetailBackListener) {
       this(activity);
    }

    protected ArrayList loadAccounts(String... params) {
        // The cid of the account on screen, the cursor in params[0] and the page size select the
        // page.
        AccountDetailActivity.sharedAccountItems = AccountDetailActivity.getApiClient(this.activity).getAccountPosts(AccountDetailActivity.getCid(this.activity), params[0], AccountDetailActivity.getPageSize(this.activity));
        return AccountDetailActivity.sharedAccountItems;
    }

    protected void showAccounts(ArrayList accounts) {
        super.onPostExecute(accounts);
        AccountDetailActivity.getFooterLayout(this.activity).setVisibility(View.GONE);
        AccountDetailActivity.sharedAccountAdapter = new AccountAdapter(this.activity.getSupportFragmentManager(), this.activity, this.activity, accounts, AccountDetailActivity.accountList);
        AccountDetailActivity.accountList.setAdapter(AccountDetailActivity.sharedAccountAdapter);
        AccountDetailActivity.setAutoLoad(this.activity, false);
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return loadAccounts(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showAccounts(result);
    }
}
