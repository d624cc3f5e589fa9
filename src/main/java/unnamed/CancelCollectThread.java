/*
 * Unfavorites the current comic off the main thread for DetailActivity. It asks the server to
 * remove the favorite, writes false under the "collect"+comicId preference and deletes the locally
 * cached favorite. It then posts an empty message to the activity's handler, so the UI update runs
 * on the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.DetailActivity;

//所属页面：DetailActivity
//取消收藏漫画的线程
public class CancelCollectThread extends Thread{
    final DetailActivity activity;

    public CancelCollectThread(DetailActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        super.run();
        activity.apiClient.uncollectPost(activity.comicId);                                   //发请求到服务器取消收藏漫画
        activity.collectPrefs.edit().putBoolean("collect"+activity.comicId, false).commit();                    //在本地取消收藏漫画
        activity.cartoonDao.deleteCollect(activity.comicId);                         //清除缓存漫画

        //通知消息队列更新UI
        Message message=activity.handler.obtainMessage();
        // The message is sent only after commit() has written the preference, so a handler that
        // reads the same key on receipt sees the new false value.
        activity.handler.sendMessage(message);

    }
}
