/*
 * Holds one collected info entry: id, title, image, collect time and price as strings, plus a
 * boolean istimeout. Each field has a plain getter and setter with no checks. InfoID is a String
 * here but an int in InfoDetailModel and InfoListModel, so linking a collected item to its info
 * needs a conversion.
 */
package com.miremex.library.model;

public class MyCollectModel {

    private String InfoID;
    private String InfoTitle;
    private String InfoImage;
    /**
     * CollectTime is unparsed text, so sorting collections by time requires the caller to parse it
     * first.
     */
    private String CollectTime;
    private String CommodityPrice;
    /**
     * Starts false by explicit initializer, matching Java's default. It is the same flag
     * InfoListModel carries, changed only by setIstimeout.
     */
    private boolean istimeout = false;

    public boolean isIstimeout() {
        return istimeout;
    }

    public void setIstimeout(boolean istimeout) {
        this.istimeout = istimeout;
    }

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String InfoID) {
        this.InfoID = InfoID;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public void setInfoTitle(String InfoTitle) {
        this.InfoTitle = InfoTitle;
    }

    public String getInfoImage() {
        return InfoImage;
    }

    public void setInfoImage(String InfoImage) {
        this.InfoImage = InfoImage;
    }

    public String getCollectTime() {
        return CollectTime;
    }

    public void setCollectTime(String CollectTime) {
        this.CollectTime = CollectTime;
    }

    public String getCommodityPrice() {
        return CommodityPrice;
    }

    public void setCommodityPrice(String CommodityPrice) {
        this.CommodityPrice = CommodityPrice;
    }
}
