package unnamed;

/**
 * Holder for a title, author, cover, status and chapter strings; all values are kept as text.
 */
public class CartoonDetail {

    public String title;
    public String author;
    public String cover;
    public String description;
    public String status;
    public String updateTime;
    public String lastChapter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    // One comment, as ApiClient fills it.
    public void setUserId(String value) {
        this.title = value;
    }

    public void setUserName(String value) {
        this.author = value;
    }

    public void setUserIm(String value) {
        this.cover = value;
    }

    public void setUserVs(String value) {
        this.description = value;
    }

    public void setPostId(String value) {
        this.status = value;
    }

    public void setComment(String value) {
        this.updateTime = value;
    }

    public void setTime(String value) {
        this.lastChapter = value;
    }
}
