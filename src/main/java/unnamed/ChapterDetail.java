/*
 * Plain holder for one mailbox conversation, with a setter for each field and getters for all but
 * userVs.
 */
package unnamed;

/**
 * One conversation of the mailbox, as ApiClient fills it: its id, review count, last message and
 * time, and the other user's id, name, avatar and verified flag.
 */
public class ChapterDetail {

    public String id;

    /**
     * The only numeric field; it stays 0 when never set, while every other field is text.
     */
    public int reviewNum;

    public String message;

    public String time;

    public String userId;

    public String userName;

    public String userIm;

    /**
     * Has a setter but no getter, so its value can only be read through the public field.
     */
    public String userVs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setUserId(String userId) {

        // Stores the other user's id, which getUserId returns.
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserIm(String userIm) {
        this.userIm = userIm;
    }

    public String getUserIm() {
        return userIm;
    }

    public void setUserVs(String userVs) {
        this.userVs = userVs;
    }
}
