package unnamed;

import java.io.Serializable;

/**
 * Serializable three-string holder with setters only; read through the public fields.
 */
public class CommentInfo implements Serializable {

    public String title;
    public String subtitle;
    public String note;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setNote(String note) {
        this.note = note;
    }

    // New-comment count of one post, as ApiClient fills it.
    public void setArticleId(String value) {
        this.title = value;
    }

    public void setComment(String value) {
        this.subtitle = value;
    }

    public void setTime(String value) {
        this.note = value;
    }
}
