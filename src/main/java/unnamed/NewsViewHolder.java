package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of the post lists. The post rows (PostListAdapter, WaitListAdapter) fill the *Text,
 * *Image and collectIcon fields; the notice and rejected rows (NewsListAdapter,
 * NewsFragmentAdapter) fill time, title, image, collect, content and extra.
 */
class NewsViewHolder {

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

    TextView time;
    TextView title;
    TextView content;
    TextView extra;
    ImageView image;
    ImageView collect;
}
