/*
 * Describes one mall: URL, name, English name, image and gift count, all strings. Objects come
 * from the five-argument constructor or the empty one, and each field then has a plain getter and
 * setter. MallDataCallback uses the five-argument form for its two fixed entries and relies on
 * getMallUrl to drop duplicates.
 */
package com.miremex.library.model;

public class MallModel {
    private String MallUrl;
    private String MallName;
    private String EngMallName;
    private String MallImage;
    private String GiftCount;
    /**
     * Argument order is URL, name, English name, image, gift count. For example, ("others", "其他",
     * "Others", "", "0") gives a gift count of "0", not a number.
     */
    public MallModel(String mallUrl,String mallName,String EngMallName, String MallImage, String GiftCount){
        this.MallUrl=mallUrl;
        this.MallName=mallName;
        this.EngMallName=EngMallName;
        this.MallImage=MallImage;
        this.GiftCount=GiftCount;
    }
    /**
     * Leaves every field null until a setter runs, so callers such as the URL comparison in
     * MallDataCallback may meet null URLs.
     */
    public MallModel(){}

    public String getMallUrl() {
        return MallUrl;
    }

    public void setMallUrl(String MallUrl) {
        this.MallUrl = MallUrl;
    }

    public String getMallName() {
        return MallName;
    }

    public void setMallName(String MallName) {
        this.MallName = MallName;
    }

    public String getMallImage() {
        return MallImage;
    }

    public void setMallImage(String MallImage) {
        this.MallImage = MallImage;
    }

    public String getGiftCount() {
        return GiftCount;
    }

    public void setGiftCount(String GiftCount) {
        this.GiftCount = GiftCount;
    }

    public String getEngMallName() {
        return EngMallName;
    }

    public void setEngMallName(String engMallName) {
        EngMallName = engMallName;
    }
}
