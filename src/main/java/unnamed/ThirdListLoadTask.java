/*
 * Loads and shows the third tab's first page. doInBackground asks the repository for submissions
 * at page params[0] with "ject" and stores the list in owner.data3. onPostExecute builds a
 * NewsFragmentAdapter on that same list, or shows the no-data view.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class ThirdListLoadTask extends AsyncTask {
    final ContributionFragment owner;

    ThirdListLoadTask(ContributionFragment owner) {
        this.owner = owner;
    }

    protected ArrayList fetchThird(String... params) {

        this.owner.data3 = this.owner.repository.getMySubmissions(params[0], "ject");

        return this.owner.data3;
    }

    protected void showThirdResult(ArrayList result) {
        super.onPostExecute(result);


        // Only a non-empty result clears loadBusy3; a null or empty one leaves the flag unchanged.
        if (result != null && result.size() > 0) {
            owner.rejectAdapter = new NewsFragmentAdapter(owner.getActivity(), owner.getActivity().getSupportFragmentManager(), result, owner.list3);
            owner.list3.setAdapter(owner.rejectAdapter);

            owner.noData3.setVisibility(View.GONE);
            owner.loadBusy3 = false;
        } else {
            owner.noData3.setVisibility(View.VISIBLE);
        }
        // These run for every outcome, ending the spinner and the pull-to-refresh gesture.
        owner.loading3.setVisibility(View.GONE);
        owner.pullList3.onRefreshComplete();
        owner.noNetwork3.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchThird((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showThirdResult((ArrayList) o);
    }
}
