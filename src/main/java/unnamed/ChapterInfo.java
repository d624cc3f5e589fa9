package unnamed;

/**
 * One circle, as ApiClient fills it: its id, name, image, sign, fan count and comment count.
 * fans and commentNum have setters only and are stored as text.
 */
public class ChapterInfo {

    public String id;
    public String name;
    public String im;
    public String sign;
    public String fans;
    public String commentNum;

    public String getId() {
        return id;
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

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }
}
