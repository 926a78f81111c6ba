/*
 * Wraps two private SharedPreferences files. One holds profile fields, login flags, third-party
 * uids, check-in counters and post text. The other holds only the saved login name and the
 * password after PasswordCodec.encode. Each setter opens a fresh editor, keeps it in a shared
 * field and finishes it at once. Login flags, uid, check-in and profile writes use commit, which
 * writes before returning, while post text and generic put methods use apply, which writes in the
 * background. clearAll empties only the profile file.
 */
package com.miremex.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.miremex.library.model.UserInfoModel;

import java.util.HashMap;
import java.util.Map;

public class UserPrefs {
	/**
	 * Profile file; every getter reads it except getLoginUsername and getPassword, which read
	 * loginPrefs.
	 */
	private SharedPreferences userPrefs;
	private SharedPreferences loginPrefs;
	/**
	 * Editors live only between edit() and commit or apply inside one method; each call replaces
	 * them, so nothing stays pending from one call to the next.
	 */
	private SharedPreferences.Editor editor;
	private SharedPreferences.Editor loginEditor;

	public UserPrefs(Context context) {
		userPrefs = context.getSharedPreferences("aboutuser", Context.MODE_PRIVATE);
		loginPrefs = context.getSharedPreferences("logindata", Context.MODE_PRIVATE);

	}

	/**
	 * Every field, numeric or not, is converted with + "", so all eleven values are stored as
	 * strings and have to be read back with getString.
	 */
	public void saveUserInfo(UserInfoModel user) {
		Map<String, String> userDataMap = new HashMap<String, String>();
		String userid = user.getUserID();
		String usericon = user.getHeadImage();
		String nickname = user.getNickname();
		String userdesc = user.getUserDescription();
		String userexp = user.getUserExperience() + "";
		String usergold = user.getUserGold() + "";
		String userrank = user.getUserRank() + "";
		String userscore = user.getUserScore() + "";
		String checkindate = user.getCheckInDate() + "";
		String checkincount = user.getCheckInCount() + "";
		// This username goes to the profile file, separate from the login file's username written
		// by saveUsername.
		String username = user.getUserName();

		userDataMap.put("userid", userid);
		userDataMap.put("username", username);
		userDataMap.put("headimage", usericon);
		userDataMap.put("nickname", nickname);
		userDataMap.put("userdescription", userdesc);
		userDataMap.put("userexperience", userexp);
		userDataMap.put("usergold", usergold);
		userDataMap.put("userrank", userrank);
		userDataMap.put("userscore", userscore);
		userDataMap.put("checkindate", checkindate);
		userDataMap.put("checkincount", checkincount);

		// All eleven keys are written in one commit, so they land together.
		saveMap(userDataMap);
	}

	/**
	 * Writes to the login file, so clearAll leaves this value in place.
	 */
	public void saveUsername(String account) {
		loginEditor = loginPrefs.edit();
		loginEditor.putString("username", account);
		loginEditor.apply();
	}

	/**
	 * Login file copy set by saveUsername; getUsername reads the profile copy written by
	 * saveUserInfo instead.
	 */
	public String getLoginUsername() {
		return loginPrefs.getString("username", "");
	}

	public String getUsername() {
		return userPrefs.getString("username", "");
	}

	/**
	 * Stores only the PasswordCodec.encode output; getPassword reverses it with
	 * PasswordCodec.decode.
	 */
	public void savePassword(String password) {
		loginEditor = loginPrefs.edit();
		String pwd = PasswordCodec.encode(password);
		loginEditor.putString("password", pwd);
		loginEditor.apply();
	}

	public String getPassword() {
		String pwd = loginPrefs.getString("password", "");
		// An empty stored value, including the default when nothing was saved, is returned as is
		// without going through decode.
		if (!pwd.equals("")) {
			return PasswordCodec.decode(pwd);
		}
		return pwd;
	}

	/**
	 * 将键值对保存到sharedPreferences
	 */
	public void saveMap(Map<String, String> propertyMap) {

		// Each map entry becomes one string key; an empty map still commits an editor with no
		// changes.
		editor = userPrefs.edit();
		for (Map.Entry<String, String> entry : propertyMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			editor.putString(key, value);
		}

		// commit writes synchronously, so the values are on disk when saveMap returns.
		editor.commit();
	}

	public String getString(String key, String defValue) {
		return userPrefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		editor = userPrefs.edit();
		editor.putString(key, value);
		editor.apply();
	}

	public int getInt(String key, int defValue) {
		return userPrefs.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		editor = userPrefs.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public boolean getBoolean(String key) {
		return userPrefs.getBoolean(key, false);
	}

	/**
	 * A null Boolean throws NullPointerException when it is unboxed for putBoolean.
	 */
	public void putBoolean(String key, Boolean value) {
		editor = userPrefs.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	public void removeKey(String key) {
		editor = userPrefs.edit();
		editor.remove(key);
		editor.apply();
	}

	/**
	 * Uses commit, like the other login flags below, so the flag is persisted before the caller
	 * continues.
	 */
	public void setLoginState(boolean loginState) {
		editor = userPrefs.edit();
		editor.putBoolean("loginstate", loginState);
		editor.commit();
	}

	public boolean isLoggedIn() {
		return userPrefs.getBoolean("loginstate", false);
	}

	public void setQqLogin(boolean isQqLogin) {
		editor = userPrefs.edit();
		editor.putBoolean("isqqlogin", isQqLogin);
		editor.commit();
	}

	public boolean isQqLogin() {
		return userPrefs.getBoolean("isqqlogin", false);
	}

	public void setWeiboLogin(boolean isWeiboLogin) {
		editor = userPrefs.edit();
		editor.putBoolean("isweibologin", isWeiboLogin);
		editor.commit();
	}

	public boolean isWeiboLogin() {
		return userPrefs.getBoolean("isweibologin", false);
	}

	/**
	 * Writing one third-party uid blanks the other, so after either setter at most one of qquid
	 * and weibouid is non-empty.
	 */
	public void setQqUid(String uid) {
		editor = userPrefs.edit();
		editor.putString("qquid", uid);
		editor.putString("weibouid", "");
		editor.commit();
	}

	public String getQqUid() {
		return userPrefs.getString("qquid", "");
	}

	public void setWeiboUid(String uid) {
		editor = userPrefs.edit();
		editor.putString("weibouid", uid);
		editor.putString("qquid", "");
		editor.commit();
	}

	public String getWeiboUid() {
		return userPrefs.getString("weibouid", "");
	}

	public void setUserId(String uid) {
		editor = userPrefs.edit();
		editor.putString("userid", uid);
		editor.commit();
	}

	public String getUserId() {
		return userPrefs.getString("userid", "");
	}

	/**
	 * Clears only the profile file; the saved login name and password in the login file survive.
	 */
	public void clearAll() {
		editor = userPrefs.edit();
		editor.clear();
		editor.commit();
	}

	public void setPostInfoTitle(String title) {
		editor = userPrefs.edit();
		editor.putString("postInfoTitle", title);
		editor.apply();
	}

	public String getPostInfoTitle() {
		return userPrefs.getString("postInfoTitle", "");
	}

	public void setSourceUrl(String sourceUrl) {
		editor = userPrefs.edit();
		editor.putString("sourceUrl", sourceUrl);
		editor.apply();
	}

	public String getSourceUrl() {
		return userPrefs.getString("sourceUrl", "");
	}

	/**
	 * The key is spelled infoConten in both the setter and the getter; changing it in only one
	 * place would lose text saved earlier.
	 */
	public void setInfoContent(String infoContent) {
		editor = userPrefs.edit();
		editor.putString("infoConten", infoContent);
		editor.apply();
	}

	public String getInfoContent() {
		return userPrefs.getString("infoConten", "");
	}

	public String getNickname() {
		return userPrefs.getString("nickname", "");
	}

	public String getHeadImage() {
		return userPrefs.getString("headimage", "");
	}

	public String getUserRank() {
		return userPrefs.getString("userrank", "");
	}

	public String getUserScore() {
		return userPrefs.getString("userscore", "");
	}

	public String getUserGold() {
		return userPrefs.getString("usergold", "");
	}

	public String getCheckInDate() {
		return userPrefs.getString("checkindate", "");
	}

	/**
	 * Reads checkincount as a string, the form saveUserInfo writes. getCheckInCount reads the same
	 * key as an int, the form setCheckInCount writes, and the key holds whichever type was written
	 * last.
	 */
	public String getCheckInCountText() {
		return userPrefs.getString("checkincount", "");
	}

	public void setCheckInDay(int day) {
		editor = userPrefs.edit();
		editor.putInt("checkinday", day);
		editor.commit();
	}

	public int getCheckInDay() {
		return userPrefs.getInt("checkinday", 0);
	}

	public void setCheckInCount(int count) {
		editor = userPrefs.edit();
		editor.putInt("checkincount", count);
		editor.commit();
	}

	public int getCheckInCount() {
		return userPrefs.getInt("checkincount", 0);
	}

	public void setAddScore(int score) {
		editor = userPrefs.edit();
		editor.putInt("addscore", score);
		editor.commit();
	}

	public int getAddScore() {
		return userPrefs.getInt("addscore", 0);
	}

}
