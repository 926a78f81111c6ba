/*
 * Holds one user's profile, login state and point totals. Fields are declared between or after the
 * accessors that use them, which Java allows because field order does not affect access from
 * methods. Every accessor stores or returns its value directly. The login flag starts false, the
 * int totals start at zero and the strings at null until set.
 */
package com.miremex.library.model;

public class UserInfoModel {
	/**
	 * The getter isLoginok and the setter setLoginok give the bean property name loginok. A fresh
	 * instance reports that the user is not logged in.
	 */
	private boolean Loginok = false;
	public boolean isLoginok() {
		return Loginok;
	}
	public void setLoginok(boolean loginok) {
		Loginok = loginok;
	}
	private String Sex;
	private String Birthday;
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getBirthday() {
		return Birthday;
	}
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}
	public String getSignContent() {
		return SignContent;
	}
	public void setSignContent(String signContent) {
		SignContent = signContent;
	}
	public int getUserPrestige() {
		return UserPrestige;
	}
	public void setUserPrestige(int userPrestige) {
		UserPrestige = userPrestige;
	}
	private String SignContent;
	/**
	 * FansCount is a string, even though the nearby totals are ints.
	 */
	private String FansCount;
	public String getFansCount() {
		return FansCount;
	}
	public void setFansCount(String fansCount) {
		FansCount = fansCount;
	}
	private int UserPrestige;
	
	/**
	 * CheckInDate is a string and CheckInCount a separate int. Neither setter updates the other,
	 * so callers must keep the two consistent.
	 */
	private String CheckInDate;
	public String getCheckInDate() {
		return CheckInDate;
	}
	public void setCheckInDate(String checkInDate) {
		CheckInDate = checkInDate;
	}
	public int getCheckInCount() {
		return CheckInCount;
	}
	public void setCheckInCount(int checkInCount) {
		CheckInCount = checkInCount;
	}
	private int CheckInCount;

	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	private String Email;
	private String UserID;
	private String UserName;
	private String Nickname;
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
	public String getUserDescription() {
		return UserDescription;
	}
	public void setUserDescription(String userDescription) {
		UserDescription = userDescription;
	}
	public String getHeadImage() {
		return HeadImage;
	}
	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}
	public int getUserRank() {
		return UserRank;
	}
	public void setUserRank(int userRank) {
		UserRank = userRank;
	}
	public int getUserScore() {
		return UserScore;
	}
	public void setUserScore(int userScore) {
		UserScore = userScore;
	}
	public int getUserExperience() {
		return UserExperience;
	}
	public void setUserExperience(int userExperience) {
		UserExperience = userExperience;
	}
	public int getUserGold() {
		return UserGold;
	}
	public void setUserGold(int userGold) {
		UserGold = userGold;
	}
	private String UserDescription;
	private String HeadImage;
	/**
	 * UserRank is an int here, while ReviewModel and UserReceiveReviewModel hold a UserRank
	 * string, so moving a rank between them needs conversion.
	 */
	private int UserRank;
	private int UserScore;
	private int UserExperience;
	private int UserGold;
}
