package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of the post lists. The post rows (PostListAdapter, WaitListAdapter) fill the *Text,
 * *Image and collectIcon fields; the notice and rejected rows (NewsListAdapter,
 * NewsFragmentAdapter) fill timeText, titleText, contentImage, collectIcon, contentText and extra.
 */
class NewsViewHolder {

    /**
     * Views a row layout lacks stay null, so each adapter touches only the fields it fills.
     */
    TextView nameText;
    TextView timeText;
    TextView titleText;
    TextView commentText;
    TextView collectText;
    TextView zanText;
    TextView contentText;
    ImageView headImage;
    ImageView contentImage;
    ImageView collectIcon;

    TextView extra;
}
