package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches message row views, including an optional image.
 */
public class MessageViewHolder {

    public TextView name;
    public TextView content;
    public TextView time;
    public ImageView avatar;
    public ImageView image;
}
