package com.miremex.library.model;

/**
 * Pairs two counts kept as strings, InfoCollection and InfoReview. InfoDetailModel holds the same
 * two names as int, so values moving between the models need converting.
 */
public class InfoCollectCountModel {
    private String InfoCollection;

    private String InfoReview;

    public String getInfoCollection() {
        return InfoCollection;
    }

    public void setInfoCollection(String InfoCollection) {
        this.InfoCollection = InfoCollection;
    }

    public String getInfoReview() {
        return InfoReview;
    }

    public void setInfoReview(String InfoReview) {
        this.InfoReview = InfoReview;
    }
}
