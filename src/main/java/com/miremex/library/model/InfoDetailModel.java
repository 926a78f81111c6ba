/*
 * Holds the fields of one info entry's detail view. Ids, votes, counts and statuses are int;
 * titles, prices, text, image, times and URLs are String, with English variants for title, price,
 * content and mall name. Each field has a plain getter and setter, and nothing is derived or
 * checked. Int fields read 0 and String fields read null until set. InfoListModel shares many of
 * these names, but InfoReview, IsGood and IsBad are String there and int here.
 */
package com.miremex.library.model;

public class InfoDetailModel {
    /**
     * InfoID is an int here but a String in MyCollectModel. Matching a collected entry to its
     * detail needs a conversion; for example, Integer.toString(12) gives "12".
     */
    private int InfoID;
    private String InfoTitle;
    private String Subtitle;
    private String Nickname;
    private String EditorName;
    /**
     * CommodityPrice is kept as text, not a number, so any formatting in it reaches the caller
     * unchanged.
     */
    private String CommodityPrice;
    private String MainImage;
    private String InfoContent;
    private String MallName;
    private String RedirectUrl;
    /**
     * IsGood and IsBad are int here. Code that copies them from InfoListModel, where they are
     * String, must parse them, and a null there cannot become an int.
     */
    private int IsGood;
    private int IsBad;
    private int InfoCollection;
    private int InfoReview;
    /**
     * UpdateTime and InfoTime are unparsed strings. Ordering or comparing them as times requires
     * the caller to parse them first.
     */
    private String UpdateTime;

    private String InfoTime;
    private String InfoUrl;
    /**
     * The English fields have no fallback to their base counterparts. A caller that shows
     * EngInfoTitle must itself handle null and choose InfoTitle instead.
     */
    private String EngInfoTitle;
    private String EngPrice;
    private String EngContent;
    /**
     * SaleStatus, HitCount and InfoType are int, so a value never set is indistinguishable from a
     * real 0.
     */
    private int SaleStatus;
    private int HitCount;
    private String CatUrl;
    private int InfoType;
    private String EngMallName;
    /**
     * MallUrl sits beside MallName and EngMallName, the same trio MallModel holds.
     */
    private String MallUrl;

    public String getMallUrl() {
        return MallUrl;
    }

    public void setMallUrl(String mallUrl) {
        MallUrl = mallUrl;
    }

    public String getInfoTime() {
        return InfoTime;
    }

    public void setInfoTime(String infoTime) {
        InfoTime = infoTime;
    }

    public String getInfoUrl() {
        return InfoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        InfoUrl = infoUrl;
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

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String Subtitle) {
        this.Subtitle = Subtitle;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String Nickname) {
        this.Nickname = Nickname;
    }

    public String getEditorName() {
        return EditorName;
    }

    public void setEditorName(String EditorName) {
        this.EditorName = EditorName;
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

    public String getInfoContent() {
        return InfoContent;
    }

    public void setInfoContent(String InfoContent) {
        this.InfoContent = InfoContent;
    }

    public String getMallName() {
        return MallName;
    }

    public void setMallName(String MallName) {
        this.MallName = MallName;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public void setRedirectUrl(String RedirectUrl) {
        this.RedirectUrl = RedirectUrl;
    }

    public int getIsGood() {
        return IsGood;
    }

    public void setIsGood(int IsGood) {
        this.IsGood = IsGood;
    }

    public int getIsBad() {
        return IsBad;
    }

    public void setIsBad(int IsBad) {
        this.IsBad = IsBad;
    }

    public int getInfoCollection() {
        return InfoCollection;
    }

    public void setInfoCollection(int InfoCollection) {
        this.InfoCollection = InfoCollection;
    }

    public int getInfoReview() {
        return InfoReview;
    }

    public void setInfoReview(int InfoReview) {
        this.InfoReview = InfoReview;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getEngInfoTitle() {
        return EngInfoTitle;
    }

    public void setEngInfoTitle(String EngInfoTitle) {
        this.EngInfoTitle = EngInfoTitle;
    }

    public String getEngPrice() {
        return EngPrice;
    }

    public void setEngPrice(String EngPrice) {
        this.EngPrice = EngPrice;
    }

    public String getEngContent() {
        return EngContent;
    }

    public void setEngContent(String EngContent) {
        this.EngContent = EngContent;
    }

    public int getSaleStatus() {
        return SaleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        SaleStatus = saleStatus;
    }

    public int getHitCount() {
        return HitCount;
    }

    public void setHitCount(int hitCount) {
        HitCount = hitCount;
    }

    public String getCatUrl() {
        return CatUrl;
    }

    public void setCatUrl(String catUrl) {
        CatUrl = catUrl;
    }

    public int getInfoType() {
        return InfoType;
    }

    public void setInfoType(int infoType) {
        InfoType = infoType;
    }

    public String getEngMallName() {
        return EngMallName;
    }

    public void setEngMallName(String engMallName) {
        EngMallName = engMallName;
    }
}
