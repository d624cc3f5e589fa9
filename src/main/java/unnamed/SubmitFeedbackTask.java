/*
 * Submits the SentActivity form in the background: content text, title text and the selected files
 * go to ApiClient.publishPost. A result of "0" counts as success, shows a toast and resets the
 * form. Any other string is appended to the failure toast. The shared progress dialog is dismissed
 * in both cases.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.SentActivity;

public class SubmitFeedbackTask extends AsyncTask<String, Void, String> {

	final SentActivity activity;

    public SubmitFeedbackTask(SentActivity sentActivity) {
        activity = sentActivity;
    }

	protected String submit(String... params) {
		ApiClient apiClient = new ApiClient(activity);
		return apiClient.publishPost(SentActivity.getContentEdit(activity).getText().toString(), SentActivity.getTitleEdit(activity).getText()
                .toString(), SentActivity.getSelectedFiles(activity));
	}

	protected void showSubmitResult(String result) {
		super.onPostExecute(result);
		if(result.equals("0")){
			ToastUtil.show(activity, "投稿成功^_^");
            activity.reset();
		}else{
			ToastUtil.show(activity, "投稿失败-_-"+result);
		}
		DialogUtils.dismissDialog();

	}

	@Override
	protected String doInBackground(String... param) {

		return submit(param);
	}

	@Override
	protected void onPostExecute(String result) {
		showSubmitResult(result);

	}

}
