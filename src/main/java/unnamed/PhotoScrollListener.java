package unnamed;

import android.widget.AbsListView;

import com.leon.cartoon.activity.Phone_photo;

public class PhotoScrollListener implements AbsListView.OnScrollListener {

    final Phone_photo activity;

    public PhotoScrollListener(Phone_photo activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both the touch drag and the fling set the shared isSelecting flag, and the idle state
        // leaves it unchanged.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Phone_photo.isSelecting = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Phone_photo.isSelecting = true;
                break;
            default:
                break;
        }
    }
}
