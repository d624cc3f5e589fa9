/*
 * Starts a "load more" request for one of ContributionFragment's lists when its ListView reaches
 * the bottom. Each instance handles one list, chosen by type. When that list is idle and
 * non-empty, it marks the list busy, records loadType on the shared fragment, shows the footer
 * spinner and starts MoreLoadTask with the last item's id and a list tag. This listener only ever
 * sets a busy flag and never clears it, so each list stays locked until some other code resets its
 * flag.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.leon.cartoon.R;

/**
 * Pages one of the fragment's three lists; each list keeps its own loadBusy flag, data list and
 * footer view.
 */
class PageScrollListener implements AbsListView.OnScrollListener {

    final ContributionFragment fragment;
    // which of the three lists (1 wait, 2 pass, 3 ject) this listener pages
    int type = 1;

    /**
     * i should be 1, 2 or 3. Any other value makes onScroll do nothing, because the switch has no
     * default branch.
     */
    public PageScrollListener(ContributionFragment contributionFragment, int i) {
        fragment = contributionFragment;
        type = i;
    }

	/**
	 * The loadBusyN flag works as a busy latch: false means a page may be requested. It is set to
	 * true before any request, so repeated scroll callbacks at the bottom start only one load.
	 */
	@Override
    public void onScroll(AbsListView view, int fristItem, int visibleCount, int totalCount) {
        switch(type){
            case 1:
                if (!fragment.loadBusy1) {
                    // End test example: with first=10 and 5 visible out of 15 total, 10+5 >= 15
                    // starts a load; at first=9, 14 < 15 and nothing happens.
                    if ((fristItem + visibleCount >= totalCount) || (visibleCount >= totalCount)) {
                        fragment.loadBusy1 = true;
                        // A null or empty list returns with the flag still true, so this listener
                        // never requests a page for that list again.
                        if (fragment.data1 == null || fragment.data1.size() == 0) {
                            fragment.loadBusy1 = true;
                            return;
                        }
                        // loadType is a single field on the fragment, shared by all three
                        // listeners and overwritten by whichever list last started a load.
                        fragment.loadType = 1;
                        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                            fragment.footLoading1.setVisibility(View.VISIBLE);
                            // The cartoon id of the last loaded item is passed to MoreLoadTask
                            // together with the tag that names this list.
                            new MoreLoadTask(fragment).execute(((CartoonItem) fragment.data1.get(fragment.data1.size() - 1)).getCartoonId(), "wait");
                        } else {
                            // When offline, the busy flag stays true after the toast, so scrolling
                            // again does not retry until the flag is reset.
                            ToastUtil.show(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.no_network));
                        }
                    }
                }
                break;
            // Cases 2 and 3 repeat case 1. Case 2 uses loadBusy2, data2, footLoading2 and the tag
            // "pass"; case 3 uses loadBusy3, data3, footLoading3 and "ject".
            case 2:
                if (!fragment.loadBusy2) {
                    if ((fristItem + visibleCount >= totalCount) || (visibleCount >= totalCount)) {
                        fragment.loadBusy2 = true;
                        if (fragment.data2 == null || fragment.data2.size() == 0) {
                            fragment.loadBusy2 = true;
                            return;
                        }
                        fragment.loadType = 2;
                        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                            fragment.footLoading2.setVisibility(View.VISIBLE);
                            new MoreLoadTask(fragment).execute(((CartoonItem) fragment.data2.get(fragment.data2.size() - 1)).getCartoonId(), "pass");
                        } else {
                            ToastUtil.show(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.no_network));
                        }
                    }
                }
                break;
            case 3:
                if (!fragment.loadBusy3) {
                    if ((fristItem + visibleCount >= totalCount) || (visibleCount >= totalCount)) {
                        fragment.loadBusy3 = true;
                        if (fragment.data3 == null || fragment.data3.size() == 0) {
                            fragment.loadBusy3 = true;
                            return;
                        }
                        fragment.loadType = 3;
                        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
                            fragment.footLoading3.setVisibility(View.VISIBLE);
                            new MoreLoadTask(fragment).execute(((CartoonItem) fragment.data3.get(fragment.data3.size() - 1)).getCartoonId(), "ject");
                        } else {
                            ToastUtil.show(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.no_network));
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }
}
