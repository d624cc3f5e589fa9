/*
 * Fetches the notice's content on a background thread with ResponseDecoder.fetch. On the UI thread
 * it runs the emoji parser and Html.fromHtml over the text, with an image getter tied to the
 * content TextView and a custom tag handler, and shows the result. A null result starts a fresh
 * task of this class until the activity's page index reaches 3, then shows an error text.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;

import com.leon.cartoon.activity.GgActivity;

/**
 * 加载漫画神评内容
 *
 */
public class GgContentLoadTask extends AsyncTask<String, Void, String> {
    final GgActivity activity;

    public GgContentLoadTask(GgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // The execute params are ignored; the request depends only on the notice held by the
        // activity.
        return ResponseDecoder.fetch(GgActivity.getNotice(activity).getContent());
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            SpannableString emojiText = EmojiParser.getInstance().parse(this.activity,
                    result);
            GgActivity.setSpannedContent(this.activity, Html.fromHtml(
                    emojiText.toString(),
                    new HtmlImageGetter(this.activity, GgActivity.getContentText(this.activity)), new HtmlTagHandler(this.activity)));
            GgActivity.getContentText(this.activity).setText(GgActivity.getSpannedContent(this.activity));

            GgActivity.getLoadLayout(activity).setVisibility(View.GONE);
            GgActivity.getNoNetworkLayout(activity).setVisibility(View.GONE);
        } else {
            // Here the page index only limits retries, since the fetch does not read it. Starting
            // from 0, attempts run at indexes 0, 1, 2 and 3, four in all, before the error text
            // appears.
            if (GgActivity.getPageIndex(activity) < 3) {
                GgActivity.nextPageIndex(activity);
                // 递归调用
                GgContentLoadTask contentTask = new GgContentLoadTask(activity);
                contentTask.execute("");
            } else {
                GgActivity.getContentText(this.activity).setText("坑爹的，请求出错，请稍后再试");
            }
            GgActivity.getLoadLayout(activity).setVisibility(View.GONE);
            GgActivity.getNoNetworkLayout(activity).setVisibility(View.GONE);
        }

    }

}
