/*
 * Feeds DetailActivity's ViewPager with one DetailFragment per CartoonItem, each built on demand
 * from the list passed in. Every item reports POSITION_NONE, so calling notifyDataSetChanged after
 * the list grows rebuilds all pages against the new size.
 */
package unnamed;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;

import com.leon.cartoon.activity.DetailActivity;

import java.util.ArrayList;

//所属页面：DetailActivity
//ViewPager的适配器
public class ComicPagerAdapter extends FragmentStatePagerAdapter {
    final DetailActivity activity;
    private final int count;                                       //页数
    private ArrayList<CartoonItem> items;                          //漫画页面列表

    public ComicPagerAdapter(DetailActivity activity, FragmentManager fm, ArrayList<CartoonItem> data) {
        super(fm);
        this.activity = activity;
        if (data != null && data.size() != 0) {
            this.count = data.size();
        } else {
            this.count = 0;
        }
        // items keeps a reference to the caller's list rather than a copy, so items appended to
        // that list later are seen by getCount and getItem.
        items = data;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so appended
        // comics show up.
        return POSITION_NONE;                                    //POSITION_NONE，刷新时重建页面
    }

    @Override
    public Fragment getItem(int position) {
        // The position is both the index into items and the value stored in the new fragment's
        // arguments.
        return DetailFragment.newInstance(items.get(position), position);       //获取当前页面的漫画信息
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages instead of an exception.
        if (items != null && items.size() != 0) {
            return items.size();
        }
        return 0;
    }

}
