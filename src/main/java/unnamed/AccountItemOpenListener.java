/*
 * Opens AccountDetailActivity for the account tapped in the discover list, copying its id, im,
 * name, fans, intr and sign into extras under the keys shown. The tapped position indexes
 * fragment.items directly, the list that DiscoverLoadTask stored last, with no header offset.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.AccountDetailActivity;

class AccountItemOpenListener implements AdapterView.OnItemClickListener {
    final DiscoverFragment fragment;

    AccountItemOpenListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FollowerItem accountItem = (FollowerItem) this.fragment.items.get(position);
        Intent intent = new Intent();
        intent.putExtra("cid", accountItem.getId());
        intent.putExtra("account_tm", accountItem.getIm());
        intent.putExtra("account_name", accountItem.getName());
        intent.putExtra("account_funs", accountItem.getFans());
        intent.putExtra("account_intr", accountItem.getIntr());
        intent.putExtra("account_wu", accountItem.getSign());
        intent.setClass(this.fragment.getActivity(), AccountDetailActivity.class);
        this.fragment.startActivity(intent);
    }
}
