/*
 * Opens AccountListDetailActivity at the tapped post of the current account, passing the post's
 * index as "p" and the account cid. Row 0 of the list is a header, so the index is the position
 * minus one; for example, tapping position 3 sends p = 2, the third item of sharedAccountItems.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.AccountDetailActivity;
import com.leon.cartoon.activity.AccountListDetailActivity;

public class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountDetailActivity activity;

    public AccountItemClickListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position 0 is the list header
        // The loading footer, past the account's posts, opens nothing.
        if (position > 0 && position - 1 < AccountDetailActivity.sharedAccountItems.size()) {
            Intent intent = new Intent();
            intent.putExtra("p", position - 1);
            intent.putExtra("cid", AccountDetailActivity.getCid(this.activity));
            intent.setClass(this.activity, AccountListDetailActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
