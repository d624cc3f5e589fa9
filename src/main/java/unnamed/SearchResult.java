/*
 * Plain holder for one private message, filled field by field through its setters. Every field is
 * also public, so the accessors are simple reads and writes with no checks.
 */
package unnamed;

/**
 * One private message, as ApiClient fills it: its id, review count, text and time, and the
 * sender's id, name, avatar and verified flag.
 */
public class SearchResult {

    public String msgId;

    /**
     * Stays 0 until setReviewNum is called, since an int field defaults to 0.
     */
    public int reviewNum;

    public String message;

    public String time;

    /**
     * userId and userVs have setters only, so they are read through the public fields.
     */
    public String userId;

    public String userName;

    public String userIm;

    /**
     * Stored exactly as given to setUserVs, as a String and not a boolean.
     */
    public String userVs;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIm() {
        return userIm;
    }

    public void setUserIm(String userIm) {
        this.userIm = userIm;
    }

    public void setUserVs(String userVs) {
        this.userVs = userVs;
    }
}
