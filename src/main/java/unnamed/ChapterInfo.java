/*
 * Holds one chapter's id, name, link, cover, size and date, and is also used for one circle. Its
 * second group of setters writes the chapter fields under ApiClient's names, so each getter
 * returns whatever was last set by either name.
 */
package unnamed;

public class ChapterInfo {

    public String chapterId;
    public String chapterName;
    public String chapterUrl;
    public String cover;
    public String size;
    public String date;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * size and date have setters only; their values are read through the public fields.
     */
    public void setSize(String size) {
        this.size = size;
    }

    public void setDate(String date) {
        this.date = date;
    }

    // One circle, as ApiClient fills it.
    public void setId(String value) {
        // setId and setName write chapterId and chapterName, so getChapterId and getChapterName
        // return the circle's id and name.
        this.chapterId = value;
    }

    public void setName(String value) {
        this.chapterName = value;
    }

    public void setIm(String value) {
        // setIm writes chapterUrl and setUrl writes cover, so for a circle getChapterUrl returns
        // the image value and getCover the URL value.
        this.chapterUrl = value;
    }

    public void setUrl(String value) {
        this.cover = value;
    }

    public void setFans(String value) {
        // setFans fills size and setCommentNum fills date.
        this.size = value;
    }

    public void setCommentNum(String value) {
        this.date = value;
    }
}
