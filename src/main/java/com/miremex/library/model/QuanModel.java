/*
 * Holds one gift entry and its mall details as plain fields. Every setter stores its argument
 * unchanged except setEndTime, which keeps the text it received in rawEndTime and stores a
 * shortened display form in EndTime. After one call, getEndTime and getRawEndTime therefore return
 * different strings. Unset strings read as null and unset ints as zero.
 */
package com.miremex.library.model;

public class QuanModel {
	private int GiftStatus;
	
	private String GiftID;
	private String GiftName;
	private String GiftContent;
	private String Discounts;
	private String StartTime;
	private String EndTime;
	/**
	 * Written only by setEndTime, with no setter of its own, so it holds the last argument to that
	 * method, or null before any call.
	 */
	private String rawEndTime;
	private String GiftImage;
	private String GiftType;
	
	/**
	 * ReduceScore and ReduceGold are ints here, so unset values read as zero rather than null.
	 */
	private int ReduceScore;
	private int ReduceGold;
	
	private String MallUrl;
	private String MallName;
	private String MallLetter;
	private String MallCatName;
	private String MallCatUrl;
	private String MallNation;
	
	/**
	 * GiftTotal and GiftCount are strings, so any numeric use must parse them first.
	 */
	private String GiftTotal;
	private String GiftCount;
	
	public int getGiftStatus() {
		return GiftStatus;
	}
	public void setGiftStatus(int giftStatus) {
		GiftStatus = giftStatus;
	}
	public String getGiftID() {
		return GiftID;
	}
	public void setGiftID(String giftID) {
		GiftID = giftID;
	}
	public String getGiftName() {
		return GiftName;
	}
	public void setGiftName(String giftName) {
		GiftName = giftName;
	}
	public String getGiftContent() {
		return GiftContent;
	}
	public void setGiftContent(String giftContent) {
		GiftContent = giftContent;
	}
	public String getDiscounts() {
		return Discounts;
	}
	public void setDiscounts(String discounts) {
		Discounts = discounts;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		// Set before the split, so the original survives even when the shortening below fails.
		rawEndTime = endTime;
		try{
			//用空格对内容进行切割
			String[] s = endTime.split(" ");
			EndTime = s[0] + "止";
		}catch(Exception e){
			// Reached when endTime is null, because split throws, or when it is all spaces,
			// because split drops every empty piece and s[0] is then out of range. EndTime takes
			// endTime unchanged, null included.
			EndTime = endTime;
			e.printStackTrace();
		}
	}
	public String getGiftImage() {
		return GiftImage;
	}
	public void setGiftImage(String giftImage) {
		GiftImage = giftImage;
	}
	public String getGiftType() {
		return GiftType;
	}
	public void setGiftType(String giftType) {
		GiftType = giftType;
	}
	public int getReduceScore() {
		return ReduceScore;
	}
	public void setReduceScore(int reduceScore) {
		ReduceScore = reduceScore;
	}
	public int getReduceGold() {
		return ReduceGold;
	}
	public void setReduceGold(int reduceGold) {
		ReduceGold = reduceGold;
	}
	public String getMallUrl() {
		return MallUrl;
	}
	public void setMallUrl(String mallUrl) {
		MallUrl = mallUrl;
	}
	public String getMallName() {
		return MallName;
	}
	public void setMallName(String mallName) {
		MallName = mallName;
	}
	public String getMallLetter() {
		return MallLetter;
	}
	public void setMallLetter(String mallLetter) {
		MallLetter = mallLetter;
	}
	public String getMallCatName() {
		return MallCatName;
	}
	public void setMallCatName(String mallCatName) {
		MallCatName = mallCatName;
	}
	public String getMallCatUrl() {
		return MallCatUrl;
	}
	public void setMallCatUrl(String mallCatUrl) {
		MallCatUrl = mallCatUrl;
	}
	public String getMallNation() {
		return MallNation;
	}
	public void setMallNation(String mallNation) {
		MallNation = mallNation;
	}
	public String getGiftTotal() {
		return GiftTotal;
	}
	public void setGiftTotal(String giftTotal) {
		GiftTotal = giftTotal;
	}
	public String getGiftCount() {
		return GiftCount;
	}
	public void setGiftCount(String giftCount) {
		GiftCount = giftCount;
	}
	public String getRawEndTime() {
		return rawEndTime;
	}
	
	
}
