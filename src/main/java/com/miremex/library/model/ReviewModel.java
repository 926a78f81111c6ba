/*
 * Holds one review together with a list of ReplyModel replies. The fields fall into three groups:
 * Floor-prefixed strings named like ReplyModel's fields, the review's own user and content fields,
 * and replyList. Every accessor stores or returns its value directly. Unset strings and the list
 * read as null, CiteReviewID reads as zero and isTimeout as false.
 */
package com.miremex.library.model;

import java.util.List;

public class ReviewModel {
	private String ReviewID;
	/**
	 * These Floor fields copy ReplyModel's field names but live directly on the review, separate
	 * from replyList.
	 */
	private String FloorReviewID;
	private String FloorUserID;
	private String FloorUserName;
	private String FloorNickname;
	private String FloorReviewContent;
	private String FloorIsGood;
	private String FloorIsBad;
	
	/**
	 * Starts false. The getter is isTimeout and the setter setTimeout, so bean tools see the
	 * property as timeout rather than isTimeout.
	 */
	private boolean isTimeout = false;
	
	public String getReviewID() {
		return ReviewID;
	}

	public void setReviewID(String reviewID) {
		ReviewID = reviewID;
	}

	public String getFloorReviewID() {
		return FloorReviewID;
	}

	public void setFloorReviewID(String floorReviewID) {
		FloorReviewID = floorReviewID;
	}

	public String getFloorUserID() {
		return FloorUserID;
	}

	public void setFloorUserID(String floorUserID) {
		FloorUserID = floorUserID;
	}

	public String getFloorUserName() {
		return FloorUserName;
	}

	public void setFloorUserName(String floorUserName) {
		FloorUserName = floorUserName;
	}

	public String getFloorNickname() {
		return FloorNickname;
	}

	public void setFloorNickname(String floorNickname) {
		FloorNickname = floorNickname;
	}

	public String getFloorReviewContent() {
		return FloorReviewContent;
	}

	public void setFloorReviewContent(String floorReviewContent) {
		FloorReviewContent = floorReviewContent;
	}

	public String getFloorIsGood() {
		return FloorIsGood;
	}

	public void setFloorIsGood(String floorIsGood) {
		FloorIsGood = floorIsGood;
	}

	public String getFloorIsBad() {
		return FloorIsBad;
	}

	public void setFloorIsBad(String floorIsBad) {
		FloorIsBad = floorIsBad;
	}

	public boolean isTimeout() {
		return isTimeout;
	}

	public void setTimeout(boolean isTimeout) {
		this.isTimeout = isTimeout;
	}

	private String UserID;
	private String UserName;
	private String NickName;
	private String UserRank;
	private String UserHeadImage;
	private String ReviewContent;
	/**
	 * ReviewTime and ReviewFloor are held as text, with no parsing.
	 */
	private String ReviewTime;
	private String ReviewFloor;
	private String IsGood;
	private String IsBad;
	/**
	 * This is an int, while the other identifiers in this class are strings, so an absent value
	 * reads as 0.
	 */
	private int CiteReviewID;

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

	public int getCiteReviewID() {
		return CiteReviewID;
	}

	public void setCiteReviewID(int citeReviewID) {
		CiteReviewID = citeReviewID;
	}

	/**
	 * The list is kept by reference: the setter stores the caller's list and the getter hands it
	 * back, so changes made through either are shared. It stays null until set.
	 */
	private List<ReplyModel> replyList;
	public List<ReplyModel> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<ReplyModel> replyList) {
		this.replyList = replyList;
	}

	

}
