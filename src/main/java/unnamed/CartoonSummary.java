/*
 * Holds a cartoon summary's text fields and its chapter list, and is also used for one circle chat
 * message. ApiClient fills a chat message through the second group of setters, each of which
 * writes one of the summary fields under a different name. The mapping does not follow the names,
 * e.g. setUserId stores into name and setUserName into cover, so code reading a chat message must
 * call the getter of the field each setter writes.
 */
package unnamed;

import java.util.ArrayList;

public class CartoonSummary {

    public String id;
    public String name;
    public String cover;
    public String author;
    public String status;
    public String updateTime;
    public String description;
    public String genre;

    /**
     * Raw list set by either setChapters or setItemList; null until one of them runs.
     */
    public ArrayList chapters;

    public String getId() {
        return id;
    }

    public void setChapters(ArrayList chapters) {
        this.chapters = chapters;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public ArrayList getChapters() {
        return chapters;
    }

    // One circle chat message, as ApiClient fills it.
    public void setHasItem(String value) {
        // setHasItem writes id, so getId returns this value.
        this.id = value;
    }

    public void setUserId(String value) {
        // The user id ends up in name and is read back with getName.
        this.name = value;
    }

    public void setUserIm(String value) {
        // The avatar goes to author and is read with getAuthor.
        this.author = value;
    }

    public void setUserName(String value) {
        // The user name goes to cover and is read with getCover.
        this.cover = value;
    }

    public void setUserVs(String value) {
        this.status = value;
    }

    public void setCommentId(String value) {
        // The comment id goes to updateTime and the comment text, below, to description.
        this.updateTime = value;
    }

    public void setComment(String value) {
        this.description = value;
    }

    public void setTime(String value) {
        // The message time is stored in genre and read with getGenre.
        this.genre = value;
    }

    public void setItemList(ArrayList value) {
        this.chapters = value;
    }
}
