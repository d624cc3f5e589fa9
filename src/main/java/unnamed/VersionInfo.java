package unnamed;

/**
 * Entry with a numeric kind and name, value and extra strings; all fields are nullable.
 */
public class VersionInfo {

    public int kind;

    public String name;

    public String value;

    public String extra;

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setExtra(String extra) {

        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    // Update check result, as ApiClient fills it.
    public void setVersionCode(int value) {
        this.kind = value;
    }

    public void setVersionName(String value) {
        this.name = value;
    }

    public void setUrl(String value) {
        this.value = value;
    }

    public void setDescription(String value) {
        this.extra = value;
    }
}
