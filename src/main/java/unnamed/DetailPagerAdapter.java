package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.leon.cartoon.activity.CollectDetailActivity;

import java.util.ArrayList;

/**
 * Feeds the detail pager one fragment per collected item.
 */
public class DetailPagerAdapter extends FragmentStatePagerAdapter {
    final CollectDetailActivity activity;
    private final int count;

    public DetailPagerAdapter(CollectDetailActivity owner, FragmentManager fm, ArrayList items) {
        super(fm);
        this.activity = owner;
        // A null or empty list gives a count of 0; count is set here but not read by getCount().
        if (items == null || items.size() == 0) {
            this.count = 0;
        } else {
            this.count = items.size();
        }
        this.items = items;
    }

    private ArrayList items;

    // item position: always POSITION_NONE so pages are rebuilt on refresh
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so the pager rebuilds all pages after notifyDataSetChanged() is called.
        return POSITION_NONE;
    }

    // page fragment for the given position
    @Override
    public Fragment getItem(int position) {
        // Assumes items is non-null and the position is within range.
        return DetailFragment.newInstance((CartoonItem) this.items.get(position), position);
    }


    // page count
    @Override
    public int getCount() {
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return this.items.size();
    }
}
