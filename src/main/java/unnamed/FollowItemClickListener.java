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
        FollowerItem item = (FollowerItem) parent.getItemAtPosition(position);
        // the footer row holds no account
        if (item == null)
            return;
        Intent intent = new Intent(activity, AccountDetailActivity.class);
        intent.putExtra("cid", item.getPrimary());
        intent.putExtra("account_tm", item.getTertiary());
        intent.putExtra("account_name", item.getSecondary());
        intent.putExtra("account_funs", item.getSenary());
        intent.putExtra("account_intr", item.getQuinary());
        intent.putExtra("account_wu", item.getQuaternary());
        activity.startActivity(intent);
    }
}
