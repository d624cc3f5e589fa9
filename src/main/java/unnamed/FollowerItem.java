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
}
