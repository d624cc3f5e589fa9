package unnamed;

import java.util.ArrayList;

/**
 * One circle chat message, as ApiClient fills it: whether it carries a picture ("1") or is text
 * ("0"), the sender's id, avatar, name and verified flag, the message's id, text and time, and
 * the picture posts; the list stays null until setItemList is called.
 */
public class CartoonSummary {

    public String hasItem;
    public String userId;
    public String userName;
    public String userIm;
    public String userVs;
    public String commentId;
    public String comment;
    public String time;

    public ArrayList itemList;

    public String getHasItem() {
        return hasItem;
    }

    public void setItemList(ArrayList itemList) {
        this.itemList = itemList;
    }

    public void setHasItem(String hasItem) {
        this.hasItem = hasItem;
    }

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

    public String getUserVs() {
        return userVs;
    }

    public void setUserVs(String userVs) {
        this.userVs = userVs;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    public ArrayList getItemList() {
        return itemList;
    }
}
