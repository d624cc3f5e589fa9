package unnamed;

/**
 * The newest app version as the update check reports it: its code, name, download url and
 * release notes; all fields are nullable.
 */
public class VersionInfo {

    public int versionCode;

    public String versionName;

    public String url;

    public String description;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {

        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
