package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.DetailActivity;

//所属页面：DetailActivity
//异步发送请求到服务器
public class ReportTask extends AsyncTask<String, String, Boolean> {
    /**
     * Sends a report request in the background and ignores the outcome.
     */
    final DetailActivity activity;

    public ReportTask(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {                                         //在异步线程中发送请求到服务器
        activity.apiClient.likePost(params[0]);
        // Always returns true; whatever blockUser does is not checked.
        return true;
    }
}
