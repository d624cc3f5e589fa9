/*
 * Holds eight profile strings, written and read under two sets of method names. Several names
 * reach the same field, so whichever setter runs last decides the value, and the two getters of a
 * pair always agree.
 */
package unnamed;

/**
 * Profile strings. userId has a setter only.
 */
public class UserDetailInfo {

    /**
     * Written by both setUserId and setId; no getter here reads it back.
     */
    public String userId;
    public String nickname;
    /**
     * Shared by setAvatar and setIm; getAvatar and getHeadImg both return it.
     */
    public String avatar;
    public String gender;
    public String signature;
    public String location;
    /**
     * setBirthday and setIntr both write this field, and getBirthday and getIntro both read it.
     */
    public String birthday;
    public String level;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    // Names used by ApiClient and UserDetailLoadTask.
    public void setId(String value) {
        // Overwrites whatever setUserId stored, and the reverse.
        this.userId = value;
    }

    public void setName(String value) {
        this.nickname = value;
    }

    /**
     * Same field as setAvatar, so a later call to either replaces the other's value.
     */
    public void setIm(String value) {
        this.avatar = value;
    }

    /**
     * Writes level, the field that getLevel returns.
     */
    public void setVs(String value) {
        this.level = value;
    }

    public void setSign(String value) {
        this.signature = value;
    }

    public void setSex(String value) {
        this.gender = value;
    }

    /**
     * Stores into birthday, so getIntro returns this value and getBirthday returns it too.
     */
    public void setIntr(String value) {
        this.birthday = value;
    }

    /**
     * Shares location with setLocation; getCityCode and getLocation return the same string.
     */
    public void setCity(String value) {
        this.location = value;
    }

    public String getName() {
        return nickname;
    }

    public String getHeadImg() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getSign() {
        return signature;
    }

    public String getIntro() {
        return birthday;
    }

    public String getCityCode() {
        return location;
    }
}
