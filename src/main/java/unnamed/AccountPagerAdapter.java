/*
 * Backs the account post pager with one DetailFragment per item of the given list, built from that
 * item and its position.
 */
package unnamed;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;

import com.leon.cartoon.activity.AccountListDetailActivity;

import java.util.ArrayList;

public class AccountPagerAdapter extends FragmentPagerAdapter {
    final AccountListDetailActivity activity;
    private final int count;
    private ArrayList items;

    public AccountPagerAdapter(AccountListDetailActivity activity, FragmentManager fm, ArrayList arrayList) {
        super(fm);
        this.activity = activity;
        if (arrayList == null || arrayList.size() == 0) {
            this.count = 0;
        } else {
            this.count = arrayList.size();
        }
        this.items = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        // Each element is cast to CartoonItem, so the list must hold only CartoonItem entries.
        return DetailFragment.newInstance((CartoonItem) this.items.get(position), position);
    }

    @Override
    public int getCount() {
        // Reads the list's size on every call rather than the count fixed in the constructor, so
        // items appended to the passed list later show up after notifyDataSetChanged; a null or
        // empty list gives no pages.
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return this.items.size();
    }

    // POSITION_NONE makes every page be rebuilt on data changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
