package unnamed;

import java.io.Serializable;

/**
 * New-comment count of one post, as ApiClient fills it: the post's id, the count and the time;
 * setters only.
 */
public class CommentInfo implements Serializable {

    public String articleId;
    public String comment;
    public String time;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
