package unnamed;

import com.leon.cartoon.activity.CartoonDetailActivity;

/**
 * "More comments" under the detail page's latest comments: the whole thread on the comment
 * screen.
 */
public class MoreCommentClickListener extends CommentClickListener {

    /**
     * Adds nothing of its own; clicks are handled by CommentClickListener.
     */
    public MoreCommentClickListener(CartoonDetailActivity activity) {
        super(activity);
    }
}
