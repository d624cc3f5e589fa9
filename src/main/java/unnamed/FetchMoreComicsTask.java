package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.DetailActivity;

import java.util.ArrayList;

//所属页面：DetailActivity
//异步请求更多漫画数据
public class FetchMoreComicsTask extends AsyncTask<String, String, ArrayList<CartoonItem>> {
    /**
     * Fetches more comics for the shared list that the detail pager pages through.
     */
    final DetailActivity activity;

    public FetchMoreComicsTask(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected ArrayList<CartoonItem> doInBackground(String... params) {                             //在异步线程中获取漫画列表
        // Requests page "1" with params[0] and pageSize. The result is also stored in
        // activity.pageList as it comes back.
        activity.pageList=activity.apiClient.getHomeItems("1",params[0], activity.pageSize);
        // pageList is written on the worker thread; the main thread should read it only from
        // onPostExecute on.
        return activity.pageList;
    }

    @Override
    protected void onPostExecute(ArrayList<CartoonItem> result) {                                   //在主线程中更新界面
        super.onPostExecute(result);
        // A null result leaves the shared list unchanged. The new items are appended to
        // ComicListFragment.comics, so the list screen and this pager show the same data.
        if (result!=null) {
            // Appending rather than replacing keeps the index of the page now shown pointing at
            // the same comic.
            ComicListFragment.comics.addAll(result);
            // Both views page through this list, so each adapter is told, or one would show stale
            // rows.
            ComicListFragment.adapter.notifyDataSetChanged();                                    //通知ListView的漫画列表发生了变化
            activity.pagerAdapter.notifyDataSetChanged();                                                      //通知ViewPager的漫画列表发生了变化
        }
    }
}
