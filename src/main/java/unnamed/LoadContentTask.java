/*
 * Fetches and shows the comic's text content for DetailFragment, using the comic's
 * getDownloadTotal() value. On success the text is emoji-parsed, rendered as HTML with image and
 * tag handlers, and set on the content view.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;

class LoadContentTask extends AsyncTask<String, String, String> {
    final DetailFragment fragment;

    LoadContentTask(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        // A null result leads to a retry in onPostExecute.
        return ResponseDecoder.fetch(fragment.info.getDownloadTotal());                       //获取漫画数据
    }

    @Override
    protected void onPostExecute(String result) {

        super.onPostExecute(result);
        if (result != null) {
            SpannableString emojiText = EmojiParser.getInstance().parse(fragment.getActivity(),result);
            // The image getter is given contentView and the tag handler the activity.
            fragment.contentText = Html.fromHtml(emojiText.toString(), new HtmlImageGetter(
                    fragment.getActivity(), fragment.contentView),
                    new HtmlTagHandler(fragment.getActivity()));
            fragment.contentView.setText(fragment.contentText);                                     //显示漫画数据
            fragment.contentLoadingLayout.setVisibility(View.GONE);
            fragment.noNetworkView.setVisibility(View.GONE);
        } else {
            // retryCount goes 0, 1, 2, and each failure starts a new task, so up to four attempts
            // are made before the error text is shown.
            if (fragment.retryCount < 3) {
                fragment.retryCount++;
                new LoadContentTask(fragment).execute("");                                                      //尝试重新获取一次
            } else {
                fragment.contentView.setText("坑爹的，请求出错，请稍后再试");
            }
            // Both branches hide the loading and no-network views, including while a retry is
            // pending.
            fragment.contentLoadingLayout.setVisibility(View.GONE);
            fragment.noNetworkView.setVisibility(View.GONE);
        }
    }

}
