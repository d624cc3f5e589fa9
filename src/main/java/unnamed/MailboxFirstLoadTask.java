/*
 * Finishes a load of the first mailbox page on the UI thread. A non-empty result clears
 * firstLoadBusy so scroll paging may start; anything else shows the no-data view. Either way it
 * hides the loading and no-network views and ends the pull refresh.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

//加载第一页数据
class MailboxFirstLoadTask extends AsyncTask<String,Void,ArrayList> {
    final MailboxFragment fragment;

    MailboxFirstLoadTask(MailboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArrayList doInBackground(String... strings) {
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        super.onPostExecute(result);
        if (result != null && result.size() > 0) {
            fragment.firstLoadBusy = false;
        } else {//无数据显示
            fragment.noDataFirst.setVisibility(View.VISIBLE);
        }

        fragment.loadingFirst.setVisibility(View.GONE);
        fragment.pullFirst.onRefreshComplete();
        fragment.noNetworkFirst.setVisibility(View.GONE);
    }
}
