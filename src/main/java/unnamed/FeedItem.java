package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable record stored as one row of the cartoon and collect tables. items holds SubItem
 * categories and is null unless set.
 */
public class FeedItem implements Serializable {

    public String uid;
    public String name;
    public String headImg;
    public String cartoonId;
    public String imageUrl;
    /**
     * Width and height are stored as integer columns. Counts such as commentCount remain strings,
     * so a non-numeric value is kept as is.
     */
    public int imageWidth;
    public int imageHeight;
    public String imageAlt;
    public String genre;
    public String downloadTotal;
    public String downloadCount;
    public String time;
    public String commentCount;
    /**
     * Stored in column za. getCollects never reads it back, so rank is 0 after a reload.
     */
    public int rank;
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
     * extraX and extraY are not persisted by LocalDataStore.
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
}
