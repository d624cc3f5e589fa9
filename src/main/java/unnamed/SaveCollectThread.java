/*
 * Favorites the current comic off the main thread for DetailActivity. It asks the server to add
 * the favorite, writes true under "collect"+comicId and caches the comic locally. It then posts an
 * empty message to the activity's handler for the UI update.
 */
package unnamed;

import android.os.Message;

import com.leon.cartoon.activity.DetailActivity;

//所属页面：DetailActivity
//收藏漫画的线程
public class SaveCollectThread extends Thread{
    final DetailActivity activity;

    public SaveCollectThread(DetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.apiClient.collectPost(activity.comicId);                                   //发请求到服务器收藏漫画
        // commit() writes synchronously, so the preference already holds true when the message is
        // sent.
        activity.collectPrefs.edit().putBoolean("collect"+activity.comicId, true).commit();                    //在本地记录收藏状态
        activity.cartoonDao.insertCollect(activity.comic);                           //缓存漫画

        //通知消息队列更新UI
        Message message=activity.handler.obtainMessage();
        activity.handler.sendMessage(message);

    }
}
