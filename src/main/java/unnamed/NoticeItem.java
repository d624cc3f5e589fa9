package unnamed;

/**
 * Same fields as ActivityItem. summary has no getter here, and tag is write-only.
 */
public class NoticeItem {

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
}
