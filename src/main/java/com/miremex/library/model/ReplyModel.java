/*
 * Holds one reply as seven strings, all set together by the only constructor. With no no-argument
 * constructor, every instance is created with all seven values, though any of them may be null and
 * each can be replaced later through its setter. ReviewModel keeps a list of these beside its own
 * Floor fields of the same names.
 */
package com.miremex.library.model;

public class ReplyModel {
	private String FloorReviewID;
	private String FloorUserID;
	private String FloorUserName;
	private String FloorNickname;
	private String FloorReviewContent;
	/**
	 * FloorIsGood and FloorIsBad are strings, not booleans or counts, so callers must compare or
	 * parse the text themselves.
	 */
	private String FloorIsGood;
	private String FloorIsBad;
	/**
	 * Arguments map one to one onto fields in declaration order. Swapping two string arguments
	 * still compiles, so keep the order when calling.
	 */
	public ReplyModel(String floorReviewID, String floorUserID,
			String floorUserName, String floorNickname,
			String floorReviewContent, String floorIsGood, String floorIsBad) {
		super();
		FloorReviewID = floorReviewID;
		FloorUserID = floorUserID;
		FloorUserName = floorUserName;
		FloorNickname = floorNickname;
		FloorReviewContent = floorReviewContent;
		FloorIsGood = floorIsGood;
		FloorIsBad = floorIsBad;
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
	
	
}
