/*
 * Loads and shows the first tab's first page. doInBackground asks the repository for submissions
 * at page params[0] with "wait" and stores the list in owner.data1. onPostExecute, on the UI
 * thread, builds a WaitListAdapter on that same list, or shows the no-data view.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class FirstListLoadTask extends AsyncTask {
    final ContributionFragment owner;

    FirstListLoadTask(ContributionFragment owner) {
        this.owner = owner;
    }

    protected ArrayList fetchFirst(String... params) {

        this.owner.data1 = this.owner.repository.getMySubmissions(params[0], "wait");

        return this.owner.data1;
    }

    protected void showFirstResult(ArrayList result) {
        super.onPostExecute(result);


        // Only a non-empty result clears loadBusy1; a null or empty one leaves the flag unchanged.
        if (result != null && result.size() > 0) {
            owner.waitAdapter = new WaitListAdapter(owner.getActivity(), owner.getActivity().getSupportFragmentManager(), result, owner.list1);
            owner.list1.setAdapter(owner.waitAdapter);

            owner.noData1.setVisibility(View.GONE);
            owner.loadBusy1 = false;
        } else {
            owner.noData1.setVisibility(View.VISIBLE);
        }
        // These run for every outcome, ending the spinner and the pull-to-refresh gesture.
        owner.loading1.setVisibility(View.GONE);
        owner.pullList1.onRefreshComplete();
        owner.noNetwork1.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchFirst((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showFirstResult((ArrayList) o);
    }
}
