package unnamed;

import java.util.ArrayList;

/**
 * Poll result. A non-empty commentList triggers the comment broadcast and a non-empty chatList
 * triggers the chat broadcast in NewNumPollThread.
 */
public class UserDetail {

    public int newsNum;
    public int commentPageNum;
    public ArrayList commentList;
    public ArrayList chatList;

    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

    public void setCommentList(ArrayList commentList) {
        this.commentList = commentList;
    }

    public ArrayList getCommentList() {
        return commentList;
    }

    public void setCommentPageNum(int commentPageNum){
        this.commentPageNum = commentPageNum;
    }

    public void setChatList(ArrayList chatList) {
        this.chatList = chatList;
    }

    public ArrayList getChatList() {
        return chatList;
    }
}
