package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.PostCartoonActivity;

/**
 * Sends the post: a blank text shakes, a missing account is asked for, else the text and photos
 * go to the chosen account on a worker thread and postHandler gets the server's code.
 */
public class HeadRightClickListener implements View.OnClickListener {
    final PostCartoonActivity activity;

    public HeadRightClickListener(PostCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText edit = PostCartoonActivity.getContentEdit(activity);
        final String content = edit.getText().toString();
        // Whitespace-only text counts as blank and is never sent.
        if (content.trim().equals("")) {
            edit.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
        } else if (PostDataHolder.accountId == null) {
            activity.showToast("请选择账号类型");
        } else {
            // Shown before the thread starts; nothing here dismisses it.
            PostCartoonActivity.getProgressDialog(activity).show();
            new Thread() {
                @Override
                public void run() {
                    // The network call runs off the main thread.
                    String result = new ApiClient(activity).publishPost(PostDataHolder.accountId, content,
                            PostCartoonActivity.getSelectedFiles(activity));
                    // Message 0 carries the server's reply string, which may be null, to
                    // postHandler's thread.
                    activity.postHandler.obtainMessage(0, result).sendToTarget();
                }
            }.start();
        }
    }
}
