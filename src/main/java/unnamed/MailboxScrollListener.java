/*
 * Watches the letters list's scroll position. When the list's end comes into view, it asks the
 * fragment for the next page, and uses the fragment's busy flags so a page request is not repeated
 * while one is pending.
 */
package unnamed;

import android.widget.AbsListView;

class MailboxScrollListener implements AbsListView.OnScrollListener {
    final MailboxFragment fragment;
    /**
     * Chooses the flag and the action: 1 uses firstLoadBusy, and 2 uses letterLoadBusy and the
     * letters list.
     */
    int scrollMode;

    public MailboxScrollListener(MailboxFragment fragment, int scrollMode) {
        this.fragment = fragment;
        this.scrollMode = scrollMode;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        switch (scrollMode) {
            // Mode 1 only sets firstLoadBusy; it starts no load.
            case 1: {
                // 判断是否滚动到底部
                if (!this.fragment.firstLoadBusy
                        && (firstVisibleItem + visibleItemCount >= totalItemCount
                        || visibleItemCount >= totalItemCount)) {
                    //更新状态
                    this.fragment.firstLoadBusy = true;
                }
                break;
            }
            // The end counts as reached when the last visible row is the last row, or when all
            // rows fit on screen. For 20 letters plus the footer, 15 + 6 >= 21 qualifies. The flag
            // is set before loadMoreLetters so the further onScroll calls fired during the scroll
            // do not start duplicate requests.
            case 2: {
                // 判断是否滚动到底部
                if (!this.fragment.letterLoadBusy
                        && (firstVisibleItem + visibleItemCount >= totalItemCount
                        || visibleItemCount >= totalItemCount)) {
                    //更新状态
                    this.fragment.letterLoadBusy = true;
                    // 加载更多
                    if (this.fragment
                            .letters != null
                            && this.fragment
                            .letters.size() != 0) {
                        // loadMoreLetters reads the last letter, hence the null and non-empty
                        // check. With no letters the flag stays set until MailboxLetterLoadTask
                        // brings data.
                        this.fragment
                                .loadMoreLetters();
                    } else {
                        this.fragment.letterLoadBusy = true;
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
