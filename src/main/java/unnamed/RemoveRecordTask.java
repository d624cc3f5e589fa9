/*
 * Sends a like request for the post id in params[0] on a background thread and returns true once
 * that call returns; with no onPostExecute defined, nothing reacts to the result.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.AccountListDetailActivity;

public class RemoveRecordTask extends AsyncTask<String, Integer, Boolean> {
    final AccountListDetailActivity activity;

    public RemoveRecordTask(AccountListDetailActivity activity) {
        this.activity = activity;
    }

    protected Boolean removeRecord(String... params) {
        AccountListDetailActivity.getApiClient(this.activity).likePost(params[0]);
        return true;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return removeRecord(params);
    }
}
