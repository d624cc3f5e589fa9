/*
 * Keeps one comment row's avatar, name, content and time views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class CommentViewHolder {

    public ImageView avatar;
    public TextView name;
    public TextView content;
    public TextView time;
}
