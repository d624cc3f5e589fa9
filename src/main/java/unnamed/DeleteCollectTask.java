/*
 * Calls likePost for the id in params[0] on a background thread; it always returns true, and no UI
 * step follows.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.CollectDetailActivity;

public class DeleteCollectTask extends AsyncTask<String, Integer, Boolean> {
    final CollectDetailActivity activity;

    public DeleteCollectTask(CollectDetailActivity owner) {
        this.activity = owner;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        CollectDetailActivity.getApiClient(this.activity).likePost(params[0]);
        return true;
    }
}
