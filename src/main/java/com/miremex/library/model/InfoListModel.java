/*
 * Holds one row of an info list: id, title, price, image, mall, time and status fields, plus
 * English variants for title, price, content and mall name. Each field has a plain getter and
 * setter with no checks or derived values. IsGood, IsBad and InfoReview are String here, while
 * InfoDetailModel uses int for them, so copying between the two needs conversion. istimeout is the
 * only field with an initializer; every other field starts at 0 or null.
 */
package com.miremex.library.model;

public class InfoListModel {

    /**
     * InfoID is int, so a row built without an id reads 0.
     */
    private int InfoID;
    private String InfoTitle;
    private String CommodityPrice;
    private String MainImage;
    private String MallName;
    /**
     * IsTop and InfoType are int, so an unset value reads 0 and looks the same as an explicit 0.
     */
    private int IsTop;
    private int InfoType;
    /**
     * BrightUrl and BrightName travel together as a URL and display name; neither is checked
     * against the other.
     */
    private String BrightUrl;
    private String BrightName;
    private String InfoTime;
    /**
     * InfoReview is a String here, unlike the int of the same name in InfoDetailModel.
     */
    private String InfoReview;
    private String UpdateTime;
    private String InfoUrl;
    private int SaleStatus;
    /**
     * The explicit false equals Java's default for boolean. The flag is changed only through
     * setIstimeout, and isIstimeout reads it back.
     */
    private boolean istimeout = false;
    /**
     * IsGood and IsBad are strings here, so a count such as "5" must be parsed before adding to
     * it.
     */
    private String IsGood;
    private String IsBad;
    private String EngInfoTitle;
    private String EngPrice;
    private String EngContent;
    private String EngMallName;
    /**
     * MallUrl sits beside MallName and EngMallName, the same three values MallModel carries.
     */
    private String MallUrl;

    public String getMallUrl() {
        return MallUrl;
    }

    public void setMallUrl(String mallUrl) {
        MallUrl = mallUrl;
    }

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

    public String getEngContent() {
        return EngContent;
    }

    public void setEngContent(String engContent) {
        EngContent = engContent;
    }

    public int getInfoType() {
        return InfoType;
    }

    public void setInfoType(int infoType) {
        InfoType = infoType;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public String getInfoTime() {
        return InfoTime;
    }

    public void setInfoTime(String infoTime) {
        InfoTime = infoTime;
    }

    public boolean isIstimeout() {
        return istimeout;
    }

    public void setIstimeout(boolean istimeout) {
        this.istimeout = istimeout;
    }

    public int getSaleStatus() {
        return SaleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        SaleStatus = saleStatus;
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

    public int getInfoID() {
        return InfoID;
    }

    public void setInfoID(int InfoID) {
        this.InfoID = InfoID;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public void setInfoTitle(String InfoTitle) {
        this.InfoTitle = InfoTitle;
    }

    public String getCommodityPrice() {
        return CommodityPrice;
    }

    public void setCommodityPrice(String CommodityPrice) {
        this.CommodityPrice = CommodityPrice;
    }

    public String getMainImage() {
        return MainImage;
    }

    public void setMainImage(String MainImage) {
        this.MainImage = MainImage;
    }

    public String getMallName() {
        return MallName;
    }

    public void setMallName(String MallName) {
        this.MallName = MallName;
    }

    public String getBrightUrl() {
        return BrightUrl;
    }

    public void setBrightUrl(String BrightUrl) {
        this.BrightUrl = BrightUrl;
    }

    public String getBrightName() {
        return BrightName;
    }

    public void setBrightName(String BrightName) {
        this.BrightName = BrightName;
    }

    public String getInfoReview() {
        return InfoReview;
    }

    public void setInfoReview(String InfoReview) {
        this.InfoReview = InfoReview;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getInfoUrl() {
        return InfoUrl;
    }

    public void setInfoUrl(String InfoUrl) {
        this.InfoUrl = InfoUrl;
    }

    public String getEngMallName() {
        return EngMallName;
    }

    public void setEngMallName(String engMallName) {
        EngMallName = engMallName;
    }
}
