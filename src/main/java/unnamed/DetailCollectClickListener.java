/*
 * Toggles whether the shown cartoon is collected. After the network and login checks, a background
 * thread reads the stored flag and calls the server and the local DAO to add or remove the
 * collect. It then stores the new flag and messages the activity's handler, which redraws the
 * button on the main thread.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.CartoonDetailActivity;

/**
 * Collects the cartoon, or un-collects it when it is collected, on the server and in the local
 * collect list; a user who is not logged in gets the login dialog.
 */
public class DetailCollectClickListener implements View.OnClickListener {
    final CartoonDetailActivity activity;

    public DetailCollectClickListener(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.showToast("没有网络");
        } else if (!LoginState.isLoggedIn(activity)) {
            CommentDialogs.showLoginDialog(activity, activity);
        } else {
            new Thread() {
                @Override
                public void run() {
                    String id = CartoonDetailActivity.getCartoonId(activity);
                    // The new state is the opposite of the flag stored under "collect" plus the
                    // cartoon id. A missing flag reads as false, so the first tap collects.
                    boolean collect = !CartoonDetailActivity.getCollectPrefs(activity).getBoolean("collect" + id, false);
                    if (collect) {
                        CartoonDetailActivity.getApiClient(activity).collectPost(id);
                        CartoonDetailActivity.getCartoonDao(activity).insertCollect(CartoonDetailActivity.getCartoon(activity));
                    } else {
                        CartoonDetailActivity.getApiClient(activity).uncollectPost(id);
                        CartoonDetailActivity.getCartoonDao(activity).deleteCollect(id);
                    }
                    // commit() writes the flag before the message is sent, so the handler reads
                    // the new value.
                    CartoonDetailActivity.getCollectPrefs(activity).edit().putBoolean("collect" + id, collect).commit();
                    activity.handler.sendEmptyMessage(0);
                }
            }.start();
        }
    }
}
