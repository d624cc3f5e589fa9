/*
 * Tracks which comic DetailActivity's pager shows. On each page change it stores the position,
 * takes the comic from the static ComicListFragment.comics list and asks for more comics at the
 * end. It then refreshes the activity's status for the new comicId. The scroll callbacks do
 * nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.activity.DetailActivity;

//所属页面：DetailActivity
//监听ViewPager的滚动
public class DetailPageListener implements ViewPager.OnPageChangeListener {
    final DetailActivity activity;

    public DetailPageListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position=position;
        System.gc();
        activity.comic=(CartoonItem) ComicListFragment.comics.get(activity.position);                      //获取当前页面的漫画
        // With 10 comics, size - 2 is 8, so only position 9, the last page, passes this check.
        if (position > ComicListFragment.comics.size() - 2) {                                         //如果移动到最后或倒数第二页，则请求漫画数据
            activity.loadMoreComics();
        }
        // comic must be set first because comicId is read from it. refreshStatus runs last, after
        // both fields are updated.
        activity.comicId=activity.comic.getCartoonId();                                              //获取当前漫画ID
        activity.refreshStatus();                                                               //刷新当前漫画状态
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
