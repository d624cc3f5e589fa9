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
}
