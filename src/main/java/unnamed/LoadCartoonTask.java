/*
 * Fetches the text at the cartoon's content address in the background, then on the UI thread turns
 * it into styled text, with emoji, images and custom tags, for the detail view. The chapter list,
 * its empty title and the hidden progress bar follow whether or not the fetch worked.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.leon.cartoon.activity.CartoonDetailActivity;

/**
 * Loads the cartoon's text (the page at its DLt address) into the detail page and lists the
 * circles it is posted in.
 */
public class LoadCartoonTask extends AsyncTask<String, String, String> {
    final CartoonDetailActivity activity;

    public LoadCartoonTask(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // A null result marks a failed fetch for onPostExecute.
        return ResponseDecoder.fetch(CartoonDetailActivity.getCartoon(activity).getContent());
    }

    @Override
    protected void onPostExecute(String result) {
        TextView text = CartoonDetailActivity.getDetailText(activity);
        if (result != null) {
            // Emoji codes are swapped first, then the HTML is parsed; the image getter is tied to
            // this view. The result is also kept in activity.description.
            activity.description = Html.fromHtml(EmojiParser.getInstance().parse(activity, result).toString(),
                    new HtmlImageGetter(activity, text), new HtmlTagHandler(activity));
            text.setText(activity.description);
        } else {
            text.setText("坑爹的，请求出错，请稍后再试");
        }
        // Built from the cartoon's items, not from the fetched text, so it is shown even after a
        // failed fetch.
        ChapterListAdapter adapter = new ChapterListAdapter(activity, CartoonDetailActivity.getCartoon(activity).items);
        CartoonDetailActivity.setChapterAdapter(activity, adapter);
        CartoonDetailActivity.getChapterList(activity).setAdapter(adapter);
        if (adapter.getCount() == 0)
            CartoonDetailActivity.getCollectTitle(activity).setText("还没有加入漫友圈");
        CartoonDetailActivity.getLoadingProgress(activity).setVisibility(View.GONE);
    }
}
