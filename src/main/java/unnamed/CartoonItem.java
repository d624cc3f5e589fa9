/*
 * Holds one cartoon post as shown in the lists and stored by CartoonDao: poster, image with its
 * size, counts, text fields, uploader and the SubItem list in items. It implements Serializable,
 * so an item can be written with Java serialization. Besides the plain accessors, a second group
 * of setters named after ApiClient's server keys writes the same fields, so many fields can be set
 * under two names and whichever setter runs last wins. getId and getContent likewise read fields
 * under other names.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class CartoonItem implements Serializable {

    public String uid;
    public String name;
    public String headImg;
    public String cartoonId;
    public String imageUrl;
    /**
     * Both stay 0 when never set; CartoonDao writes and reads them as integers.
     */
    public int imageWidth;
    public int imageHeight;
    public String imageAlt;
    public String genre;
    /**
     * Both counts are kept as text; setViewPeople and setViewNum fill them too.
     */
    public String downloadTotal;
    public String downloadCount;
    public String time;
    public String commentCount;
    /**
     * Set by setRank or by setHotNum.
     */
    public int rank;
    /**
     * Raw list whose elements CartoonDao fills and ChapterListAdapter reads as SubItem objects; it
     * is null until set, a case that CircleClickListener and ChapterListAdapter both check.
     */
    public ArrayList items;

    public String summary;
    public String intro;
    public String fans;
    public String company;
    public String uploaderId;
    public String uploaderName;
    public String uploaderImage;
    public String uploaderVs;

    /**
     * extraX and extraY are not persisted by CartoonDao.
     */
    public String extraX;
    public String extraY;

    public String getUid() {
        return uid;
    }
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCartoonId() {
        return cartoonId;
    }

    public void setCartoonId(String cartoonId) {
        this.cartoonId = cartoonId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageAlt(String imageAlt) {
        this.imageAlt = imageAlt;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getImageAlt() {
        return imageAlt;
    }

    public void setDownloadTotal(String downloadTotal) {
        this.downloadTotal = downloadTotal;
    }

    public String getGenre() {
        return genre;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getDownloadTotal() {
        return downloadTotal;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setUploaderId(String uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public int getRank() {
        return rank;
    }

    public void setUploaderImage(String uploaderImage) {
        this.uploaderImage = uploaderImage;
    }

    public String getUploaderId() {
        return uploaderId;
    }

    public void setUploaderVs(String uploaderVs) {
        this.uploaderVs = uploaderVs;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setExtraX(String extraX) {
        this.extraX = extraX;
    }

    public String getUploaderImage() {
        return uploaderImage;
    }

    public void setExtraY(String extraY) {
        this.extraY = extraY;
    }

    public String getUploaderVs() {
        return uploaderVs;
    }

    public String getExtraX() {
        return extraX;
    }

    public String getExtraY() {
        return extraY;
    }

    // Names used by ApiClient (server keys) and by the notice screens.
    public void setComId(String value) {
        // Writes uid, the value CartoonDao stores in its uid column.
        this.uid = value;
    }

    public void setComName(String value) {
        this.name = value;
    }

    public void setComIm(String value) {
        this.headImg = value;
    }

    public void setComSign(String value) {
        // setComSign writes summary, so getSummary returns the value given here.
        this.summary = value;
    }

    public void setComIntr(String value) {
        this.intro = value;
    }

    public void setComFs(String value) {
        this.fans = value;
    }

    public void setComCo(String value) {
        this.company = value;
    }

    public void setPostId(String value) {
        // Writes cartoonId, which getId returns and CartoonDao uses as c_id to look up the item's
        // SubItem rows.
        this.cartoonId = value;
    }

    public void setPostIm(String value) {
        this.imageUrl = value;
    }

    public void setPostImWidth(int value) {
        this.imageWidth = value;
    }

    public void setPostImHeight(int value) {
        this.imageHeight = value;
    }

    public void setPostIma(String value) {
        this.imageAlt = value;
    }

    public void setUpdateTime(String value) {
        // Writes genre, so getGenre then returns this value and CartoonDao stores it in the mg
        // column.
        this.genre = value;
    }

    public void setViewPeople(String value) {
        // Writes downloadTotal, the field getContent returns.
        this.downloadTotal = value;
    }

    public void setViewNum(String value) {
        this.downloadCount = value;
    }

    public void setCommentNum(String value) {
        this.commentCount = value;
    }

    public void setHotNum(int value) {
        // Writes rank, the same field setRank sets.
        this.rank = value;
    }

    public void setSubItemList(ArrayList value) {
        this.items = value;
    }

    public void setUserId(String value) {
        this.uploaderId = value;
    }

    public void setUserName(String value) {
        this.uploaderName = value;
    }

    public void setUserIm(String value) {
        this.uploaderImage = value;
    }

    public void setUserVs(String value) {
        this.uploaderVs = value;
    }

    public void setUserNote(String value) {
        // setUserNote fills extraX and setNote fills extraY.
        this.extraX = value;
    }

    public void setNote(String value) {
        this.extraY = value;
    }

    public String getId() {
        // Another name for getCartoonId.
        return cartoonId;
    }

    public String getContent() {
        // Returns downloadTotal, i.e. whatever setDownloadTotal or setViewPeople stored last.
        return downloadTotal;
    }
}
