package unnamed;

/**
 * Same fields as ChapterDetail. summary has no getter here, and tag is write-only.
 */
public class SearchResult {

    public String title;

    public int count;

    public String url;

    public String cover;

    public String summary;

    public String author;

    public String updateTime;

    public String tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setSummary(String summary) {

        this.summary = summary;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    // One private message, as ApiClient fills it.
    public void setMsgId(String value) {
        this.title = value;
    }

    public void setReviewNum(int value) {
        this.count = value;
    }

    public void setMessage(String value) {
        this.url = value;
    }

    public void setTime(String value) {
        this.cover = value;
    }

    public void setUserId(String value) {
        this.summary = value;
    }

    public void setUserName(String value) {
        this.author = value;
    }

    public void setUserIm(String value) {
        this.updateTime = value;
    }

    public void setUserVs(String value) {
        this.tag = value;
    }
}
