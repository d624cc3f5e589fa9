package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a chat row.
 */
public class ChapterViewHolder {

    public TextView time;
    public TextView content;
    public TextView name;
    public ImageView avatar;
    public ImageView picture;
}
