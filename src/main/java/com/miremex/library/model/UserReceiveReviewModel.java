/*
 * Holds one review a user received, flattened into strings: the review itself, the item it belongs
 * to, its user fields, and the Cite-prefixed review and user fields. Every getter and setter
 * passes its value through unchanged. All fields, identifiers included, read as null until set,
 * and no field is derived from another.
 */
package com.miremex.library.model;

public class UserReceiveReviewModel {
	private String ReviewID;
	/**
	 * InfoID is a string here but an int in UserCollectModel, so matching records across the two
	 * needs conversion.
	 */
	private String InfoID;
	private String InfoTitle;
	private String InfoImage;
	private String InfoUrl;
	/**
	 * CommodityPrice is text, so any currency symbol or formatting passes through untouched.
	 */
	private String CommodityPrice;
	private String ReviewContent;
	private String ReviewTime;
	private String ReviewFloor;
	/**
	 * IsGood and IsBad are strings, as in ReviewModel, so any numeric or yes/no reading must parse
	 * the text.
	 */
	private String IsGood;
	private String IsBad;
	/**
	 * The User fields share names and string types with ReviewModel's, so their values can be
	 * copied across without conversion.
	 */
	private String UserID;
	private String UserName;
	private String NickName;
	private String UserRank;
	private String UserHeadImage;
	/**
	 * CiteReviewID is a string here but an int in ReviewModel, so an unset value reads as null,
	 * not 0.
	 */
	private String CiteReviewID;
	private String CiteUserID;
	private String CiteUserName;
	private String CiteNickname;
	
	/**
	 * EngInfoTitle and EngPrice sit beside InfoTitle and CommodityPrice as independent fields.
	 * Setting one pair does not fill the other.
	 */
	private String EngInfoTitle;
	private String EngPrice;
	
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

	public String getReviewID() {
		return ReviewID;
	}

	public void setReviewID(String reviewID) {
		ReviewID = reviewID;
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

	public String getInfoUrl() {
		return InfoUrl;
	}

	public void setInfoUrl(String infoUrl) {
		InfoUrl = infoUrl;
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

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getUserRank() {
		return UserRank;
	}

	public void setUserRank(String userRank) {
		UserRank = userRank;
	}

	public String getUserHeadImage() {
		return UserHeadImage;
	}

	public void setUserHeadImage(String userHeadImage) {
		UserHeadImage = userHeadImage;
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
