package unnamed;

/**
 * Plain holder of seven strings. septenary has a setter but no getter.
 */
public class FollowerItem {

    public String primary;
    public String secondary;
    public String tertiary;
    public String quaternary;
    public String quinary;
    public String senary;
    public String septenary;

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getTertiary() {
        return tertiary;
    }

    public void setTertiary(String tertiary) {
        this.tertiary = tertiary;
    }

    public String getQuaternary() {
        return quaternary;
    }

    public void setQuaternary(String quaternary) {
        this.quaternary = quaternary;
    }

    public String getQuinary() {
        return quinary;
    }

    public void setQuinary(String quinary) {
        this.quinary = quinary;
    }

    public String getSenary() {
        return senary;
    }

    public void setSenary(String senary) {
        this.senary = senary;
    }

    public void setSeptenary(String septenary) {
        this.septenary = septenary;
    }

    // One media account, as ApiClient fills it.
    public void setId(String value) {
        this.primary = value;
    }

    public void setName(String value) {
        this.secondary = value;
    }

    public void setIm(String value) {
        this.tertiary = value;
    }

    public void setUrl(String value) {
        this.quaternary = value;
    }

    public void setIntr(String value) {
        this.quinary = value;
    }

    public void setFans(String value) {
        this.senary = value;
    }

    public void setCompany(String value) {
        this.septenary = value;
    }
}
