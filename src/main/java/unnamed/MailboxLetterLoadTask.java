package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class MailboxLetterLoadTask extends AsyncTask<String,Void,ArrayList> {
    final MailboxFragment fragment;

    MailboxLetterLoadTask(MailboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArrayList doInBackground(String... strings) {
        // The whole letters list is replaced on the UI thread, so a refresh discards letters
        // loaded by paging.
        return fragment.mailService.getConversations(SessionUtil.getFirstPageCursor(),fragment.pageSize);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        super.onPostExecute(result);
        if (result != null && result.size() > 0) {
            //设置新的数据
            fragment.letters = result;
            fragment.letterAdapter = new LetterListAdapter(fragment.getActivity(), fragment.listSecond, fragment.letters);
            fragment.listSecond.setAdapter(fragment.letterAdapter);
            fragment.letterLoadBusy = false;
        } else {//无数据显示
            // On a null or empty result, the list keeps its previous letters and adapter, and
            // paging stays blocked.
            fragment.noDataSecond.setVisibility(View.VISIBLE);
        }

        fragment.loadingSecond.setVisibility(View.GONE);
        fragment.pullSecond.onRefreshComplete();
        fragment.noNetworkSecond.setVisibility(View.GONE);
    }
}
