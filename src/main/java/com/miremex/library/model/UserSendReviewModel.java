/*
 * Holds one review record as fifteen String properties with plain getter and setter pairs and no
 * other behavior. Setters assign without checks or conversion, and getters return null for
 * anything never set. Prices, times, the floor value and the IsGood and IsBad values are all kept
 * as text, so any arithmetic, ordering or true/false test has to parse them where they are used.
 */
package com.miremex.library.model;

public class UserSendReviewModel {

    /**
     * Field names start with an upper-case letter while the accessors use the usual getX and setX
     * form, so code that reads fields by reflection sees these capitalized names rather than the
     * property names.
     */
    private String EngInfoTitle;
    private String EngPrice;
    private String InfoID;
    private String InfoTitle;
    private String InfoImage;
    private String CommodityPrice;
    private String ReviewContent;
    private String ReviewTime;
    private String ReviewFloor;
    /**
     * IsGood and IsBad are Strings, not booleans, and their getters are getIsGood and getIsBad
     * rather than isX; nothing here ties the two together, so both can hold values at once.
     */
    private String IsGood;
    private String IsBad;
    /**
     * The four Cite fields are independent values; nothing here checks that they are filled
     * together.
     */
    private String CiteReviewID;
    private String CiteUserID;
    private String CiteUserName;
    private String CiteNickname;

    public String getEngInfoTitle() {
        return EngInfoTitle;
    }

    public void setEngInfoTitle(String engInfoTitle) {
        EngInfoTitle = engInfoTitle;
    }

    public String getEngPrice() {
        return EngPrice;
    }

    public void setEngPrice(String engPrice) {
        EngPrice = engPrice;
    }

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String infoID) {
        InfoID = infoID;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        InfoTitle = infoTitle;
    }

    public String getInfoImage() {
        return InfoImage;
    }

    public void setInfoImage(String infoImage) {
        InfoImage = infoImage;
    }

    public String getCommodityPrice() {
        return CommodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        CommodityPrice = commodityPrice;
    }

    public String getReviewContent() {
        return ReviewContent;
    }

    public void setReviewContent(String reviewContent) {
        ReviewContent = reviewContent;
    }

    public String getReviewTime() {
        return ReviewTime;
    }

    public void setReviewTime(String reviewTime) {
        ReviewTime = reviewTime;
    }

    public String getReviewFloor() {
        return ReviewFloor;
    }

    public void setReviewFloor(String reviewFloor) {
        ReviewFloor = reviewFloor;
    }

    public String getIsGood() {
        return IsGood;
    }

    public void setIsGood(String isGood) {
        IsGood = isGood;
    }

    public String getIsBad() {
        return IsBad;
    }

    public void setIsBad(String isBad) {
        IsBad = isBad;
    }

    public String getCiteReviewID() {
        return CiteReviewID;
    }

    public void setCiteReviewID(String citeReviewID) {
        CiteReviewID = citeReviewID;
    }

    public String getCiteUserID() {
        return CiteUserID;
    }

    public void setCiteUserID(String citeUserID) {
        CiteUserID = citeUserID;
    }

    public String getCiteUserName() {
        return CiteUserName;
    }

    public void setCiteUserName(String citeUserName) {
        CiteUserName = citeUserName;
    }

    public String getCiteNickname() {
        return CiteNickname;
    }

    public void setCiteNickname(String citeNickname) {
        CiteNickname = citeNickname;
    }
}
