/*
 * Runs on the handler's thread after a favorite or unfavorite thread posts its message. It sets
 * the detail screen's favorite button from the "collect"+comicId preference, then broadcasts
 * BroadcastActions.dataAction so other screens can react to the change.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.DetailActivity;

//所属页面：DetailActivity
//更新收藏状态的消息传送对象
public class CollectHandler extends Handler{
    final DetailActivity activity;

    public CollectHandler(DetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //根据本地收藏状态切换收藏按钮
        if (activity.collectPrefs.getBoolean("collect"+activity.comicId, false)) {
            activity.collectImage.setBackgroundResource(R.drawable.detail_collect_up);
        }else {
            activity.collectImage.setBackgroundResource(R.drawable.detail_collect);
        }
        //发送广播，通知收藏状态已改变
        Intent intent = new Intent(BroadcastActions.dataAction);
        activity.sendBroadcast(intent);
    }
}
