/*
 * Loads and shows the second tab's first page. doInBackground reads the current account's region
 * name and fetches that region's user posts at page params[0] into owner.data2. onPostExecute
 * builds a PostListAdapter on that list, or shows the no-data view when nothing came back.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class SecondListLoadTask extends AsyncTask {

    final ContributionFragment owner;

    SecondListLoadTask(ContributionFragment owner) {
        this.owner = owner;
    }

    protected ArrayList fetchSecond(String... params) {

        // The account returned here is used without a null check, so getCurrentAccount must return
        // an item.
        RegionItem region = this.owner.repository.getCurrentAccount();
        this.owner.data2 = this.owner.repository.getUserPosts(region.getName(), params[0]);

        return this.owner.data2;
    }

    protected void showSecondResult(ArrayList result) {
        super.onPostExecute(result);


        if (result != null && result.size() > 0) {
            // passAdapter is static, so this replaces the adapter seen by every
            // ContributionFragment instance.
            owner.passAdapter = new PostListAdapter(owner.getActivity(), owner.getActivity().getSupportFragmentManager(), result, owner.list2);
            owner.list2.setAdapter(owner.passAdapter);

            owner.noData2.setVisibility(View.GONE);
            owner.loadBusy2 = false;
        } else {
            owner.noData2.setVisibility(View.VISIBLE);
        }
        // These run for every outcome, ending the spinner and the pull-to-refresh gesture.
        owner.loading2.setVisibility(View.GONE);
        owner.pullList2.onRefreshComplete();
        owner.noNetwork2.setVisibility(View.GONE);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchSecond((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showSecondResult((ArrayList) o);
    }
}
