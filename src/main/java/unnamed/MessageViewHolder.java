package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches message row views, including the unread marker.
 */
public class MessageViewHolder {

    public TextView name;
    public TextView content;
    public TextView time;
    public ImageView avatar;
    public ImageView unreadMarker;
}
