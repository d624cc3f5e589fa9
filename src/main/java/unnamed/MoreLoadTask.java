package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class MoreLoadTask extends AsyncTask {
    final ContributionFragment owner;

    MoreLoadTask(ContributionFragment owner) {
        this.owner = owner;
    }

    protected ArrayList fetchMore(String... params) {

        // With loadType 2, params[0] is used with the current account's region name; otherwise
        // params[0] and params[1] go to getMySubmissions.
        if (this.owner.loadType == 2) {
            RegionItem area = this.owner.repository.getCurrentAccount();
            this.owner.moreData = this.owner.repository.getUserPosts(area.getName(), params[0]);
        } else {
            this.owner.moreData = this.owner.repository.getMySubmissions(params[0], params[1]);
        }

        return this.owner.moreData;
    }

    @SuppressWarnings("unchecked")
    protected void showMoreResult(ArrayList result) {
        super.onPostExecute(result);
        // A null result, like an empty list, hides the footer and stops paging.
        switch (this.owner.loadType) {
            case 1:
                if (result == null || result.size() == 0) {
                    this.owner.loadBusy1 = true;
                } else {
                    // Appends to the list the adapter already holds, so the first page must have
                    // loaded; otherwise data1 or waitAdapter may be null.
                    this.owner.data1.addAll(result);
                    this.owner.waitAdapter.notifyDataSetChanged();
                    this.owner.loadBusy1 = false;
                }

                this.owner.footLoading1.setVisibility(View.GONE);
                break;
            case 2:
                if (result == null || result.size() == 0) {
                    this.owner.loadBusy2 = true;
                } else {
                    this.owner.data2.addAll(result);
                    // The static passAdapter is shared by all instances of this fragment.
                    owner.passAdapter.notifyDataSetChanged();
                    this.owner.loadBusy2 = false;
                }

                this.owner.footLoading2.setVisibility(View.GONE);
                break;

            case 3:
                if (result == null || result.size() == 0) {
                    this.owner.loadBusy3 = true;
                } else {
                    this.owner.data3.addAll(result);
                    this.owner.rejectAdapter.notifyDataSetChanged();
                    this.owner.loadBusy3 = false;
                }

                this.owner.footLoading3.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // execute(id, state) hands over an Object[], not a String[]
        return fetchMore((String) params[0], (String) params[1]);
    }

    @Override
    protected void onPostExecute(Object o) {
        showMoreResult((ArrayList) o);
    }
}
