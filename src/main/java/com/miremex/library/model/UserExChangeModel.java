/*
 * Holds one exchange record for a user and a gift, including coupon, mall and payment account
 * fields, all as strings. Every setter stores its argument unchanged except setEndTime, which
 * keeps only the text before the first space and appends "止". Unlike QuanModel it keeps no copy of
 * the original, so the full end time cannot be read back after the call. Unset fields read as
 * null.
 */
package com.miremex.library.model;

public class UserExChangeModel {
	private String ExID;
	private String UserID;
	private String UserName;
	private String Nickname;
	private String GiftID;
	private String GiftName;
	private String Discounts;
	private String CouponCode;
	private String CouponPwd;
	/**
	 * StartTime is stored as given, so after setEndTime the two times are in different formats.
	 */
	private String StartTime;
	private String EndTime;
	
	private String GiftType;
	/**
	 * ReduceScore and ReduceGold are strings here, whereas QuanModel holds the same names as ints,
	 * so copying between the two needs conversion.
	 */
	private String ReduceScore;
	private String ReduceGold;
	private String MallUrl;
	private String MallName;
	
	private String PaymentAccount;
	private String AccountType;
	private String AccountName;
	private String Mobile;
	/**
	 * 兑换时间
	 */
	private String ExchangeTime;
	
	public String getExID() {
		return ExID;
	}

	public void setExID(String exID) {
		ExID = exID;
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

	public String getNickname() {
		return Nickname;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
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

	public String getDiscounts() {
		return Discounts;
	}

	public void setDiscounts(String discounts) {
		Discounts = discounts;
	}

	public String getCouponCode() {
		return CouponCode;
	}

	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}

	public String getCouponPwd() {
		return CouponPwd;
	}

	public void setCouponPwd(String couponPwd) {
		CouponPwd = couponPwd;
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
		try{
			//用空格对内容进行切割
			String[] s = endTime.split(" ");
			EndTime = s[0] + "止";
		}catch(Exception e){
			// Reached when endTime is null or consists only of spaces, because split then returns
			// no elements and s[0] throws. EndTime then holds endTime exactly as passed, and the
			// stack trace is printed.
			EndTime = endTime;
			e.printStackTrace();
		}
	}

	public String getGiftType() {
		return GiftType;
	}

	public void setGiftType(String giftType) {
		GiftType = giftType;
	}

	public String getReduceScore() {
		return ReduceScore;
	}

	public void setReduceScore(String reduceScore) {
		ReduceScore = reduceScore;
	}

	public String getReduceGold() {
		return ReduceGold;
	}

	public void setReduceGold(String reduceGold) {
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

	public String getPaymentAccount() {
		return PaymentAccount;
	}

	public void setPaymentAccount(String paymentAccount) {
		PaymentAccount = paymentAccount;
	}

	public String getAccountType() {
		return AccountType;
	}

	public void setAccountType(String accountType) {
		AccountType = accountType;
	}

	public String getAccountName() {
		return AccountName;
	}

	public void setAccountName(String accountName) {
		AccountName = accountName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getExchangeTime() {
		return ExchangeTime;
	}

	public void setExchangeTime(String exchangeTime) {
		ExchangeTime = exchangeTime;
	}

	
}
