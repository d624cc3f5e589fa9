/*
 * Loads the next page of conversations from the key passed to execute and appends it to the
 * letters list on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class MailboxMoreLettersTask extends AsyncTask<String,Void,ArrayList> {
    final MailboxFragment fragment;

    MailboxMoreLettersTask(MailboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArrayList doInBackground(String... strings) {
        // strings[0] is the time of the last loaded letter, passed in by loadMoreLetters.
        fragment.moreLetters = fragment.mailService.getConversations(strings[0],fragment.pageSize);
        return fragment.moreLetters;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        super.onPostExecute(result);
        // Only a non-empty page clears letterLoadBusy. A null or empty page leaves paging stopped,
        // while the footer is hidden either way.
        if (result != null && result.size() > 0) {
            fragment.letters.addAll(fragment.moreLetters);
            fragment.letterAdapter.notifyDataSetChanged();
            fragment.letterLoadBusy = false;
        }
        fragment.footSecond.setVisibility(View.GONE);
    }
}
