package unnamed;

import java.util.ArrayList;

/**
 * Poll result. A non-empty list triggers the comment broadcast and a non-empty hotList triggers
 * the chat broadcast in NewNumPollThread.
 */
public class UserDetail {

    public int page;
    public int total;
    public ArrayList list;
    public ArrayList hotList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    public ArrayList getList() {
        return list;
    }

    public void setTotal(int total){
        this.total = total;
    }

    public void setHotList(ArrayList hotList) {
        this.hotList = hotList;
    }

    public ArrayList getHotList() {
        return hotList;
    }

    // Poll result, as ApiClient fills it.
    public void setNewsNum(int value) {
        this.page = value;
    }

    public void setCommentPageNum(int value) {
        this.total = value;
    }

    public void setCommentList(ArrayList value) {
        this.list = value;
    }

    public void setChatList(ArrayList value) {
        this.hotList = value;
    }
}
