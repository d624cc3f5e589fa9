package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.AccountDetailActivity;

/**
 * Opens the tapped account (of the followed list or the search results, whichever shows) on the
 * account screen, with the extras that screen reads.
 */
public class FollowItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;

    public FollowItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the list's own adapter, so header and footer rows are
        // allowed for.
        FollowerItem item = (FollowerItem) parent.getItemAtPosition(position);
        // the footer row holds no account
        if (item == null)
            return;
        Intent intent = new Intent(activity, AccountDetailActivity.class);
        // The account screen reads these keys; getIm goes under "account_tm" and getSign under
        // "account_wu".
        intent.putExtra("cid", item.getId());
        intent.putExtra("account_tm", item.getIm());
        intent.putExtra("account_name", item.getName());
        intent.putExtra("account_funs", item.getFans());
        intent.putExtra("account_intr", item.getIntr());
        intent.putExtra("account_wu", item.getSign());
        activity.startActivity(intent);
    }
}
