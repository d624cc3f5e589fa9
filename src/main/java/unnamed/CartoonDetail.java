package unnamed;

/**
 * One comment, as ApiClient fills it: the commenter's id, name, avatar and verified flag, the
 * comment's id, its text and its time; all values are kept as text.
 */
public class CartoonDetail {

    /**
     * Setters store values unchanged, including null; all fields are also public.
     */
    public String userId;
    public String userName;
    public String userIm;
    public String userVs;
    public String postId;
    public String comment;
    public String time;

    public String getUserId() {
        return userId;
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

    /**
     * userVs is text, so a check for the verified flag must compare strings.
     */
    public String getUserVs() {
        return userVs;
    }

    public void setUserVs(String userVs) {
        this.userVs = userVs;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
