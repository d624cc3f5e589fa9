package unnamed;

import java.io.Serializable;

/**
 * Serializable link entry with title, target url and image url; setters only.
 */
public class ChatInfo implements Serializable {

    public String title;
    public String url;
    public String imageUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    // New-message count of one circle, as ApiClient fills it.
    public void setArticleId(String value) {
        this.title = value;
    }

    public void setComment(String value) {
        this.url = value;
    }

    public void setTime(String value) {
        this.imageUrl = value;
    }
}
