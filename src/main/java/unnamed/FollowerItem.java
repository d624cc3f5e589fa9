package unnamed;

/**
 * One media account, as ApiClient fills it: its id, name, image, sign, intro, fan count and
 * company. company has a setter but no getter.
 */
public class FollowerItem {

    public String id;
    public String name;
    public String im;
    public String sign;
    public String intr;
    public String fans;
    public String company;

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

    public String getIntr() {
        return intr;
    }

    public void setIntr(String intr) {
        this.intr = intr;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
