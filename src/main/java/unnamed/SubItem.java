package unnamed;

import java.io.Serializable;

/**
 * Serializable so it can travel inside a CartoonItem. Only ccId and ccName are filled from the
 * database.
 */
public class SubItem implements Serializable {

    public String ccId;
    public String ccName;
    public String extraC;
    public String extraD;
    public String extraE;
    public String extraF;

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public void setExtraC(String extraC) {
        this.extraC = extraC;
    }

    public void setExtraD(String extraD) {
        this.extraD = extraD;
    }

    public void setExtraE(String extraE) {
        this.extraE = extraE;
    }

    public void setExtraF(String extraF) {
        this.extraF = extraF;
    }

    // One circle of a post, as ApiClient fills it.
    public void setId(String value) {
        this.ccId = value;
    }

    public void setTitle(String value) {
        this.ccName = value;
    }

    public void setCommentNum(String value) {
        this.extraC = value;
    }

    public void setViewPeople(String value) {
        this.extraD = value;
    }

    public void setImUrl(String value) {
        this.extraE = value;
    }

    public void setUrl(String value) {
        this.extraF = value;
    }
}
