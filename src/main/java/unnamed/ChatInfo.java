package unnamed;

import java.io.Serializable;

/**
 * New-message count of one circle, as ApiClient fills it: the circle's id, the count and the
 * time; setters only.
 */
public class ChatInfo implements Serializable {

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
