/*
 * Keeps the app's flags, numbers and strings in one private SharedPreferences file, with a getter
 * and a setter for each key and a comma-joined tag list kept under a single string key. Every
 * writing method takes a fresh Editor from prefs into the editor field, puts its values and then
 * commits or applies. Getters never write, and each returns a fixed default when its key is
 * absent, so reading before any setter has run is allowed. The tag methods read the stored string
 * through getPushTags, change it, and write the whole string back.
 */
package com.miremex.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Instances built from any Context of the same app share one file, because getSharedPreferences
 * returns the same preferences object for the same name.
 */
public class AppSettings {
    private Context context;
    private SharedPreferences prefs;
    /**
     * Reassigned by every writing method before it is used, so no method relies on an Editor left
     * over from another call.
     */
    private SharedPreferences.Editor editor;

    public AppSettings(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app, and the fixed name means every AppSettings
        // reads and writes the same keys.
        prefs = context.getSharedPreferences("bybconfig", Context.MODE_PRIVATE);
    }

    public void setHasSendDeviceInfo(boolean hasSend) {
        editor = prefs.edit();
        editor.putBoolean("hasSendDeviceInfo", hasSend);
        // apply updates the in-memory values at once and writes to disk in the background, unlike
        // commit, used by most other setters, which writes on the calling thread and returns a
        // result that is ignored here.
        editor.apply();
    }

    @SuppressLint("NewApi")
    public boolean isHasPushTag() {
        // The key literal includes the suffix; the getter and setter must use exactly the same
        // string, or the flag reads back as false.
        return prefs.getBoolean("hasPushTag1.2.1", false);
    }

    @SuppressLint("NewApi")
    public void setHasPushTag(boolean pushtags) {
        editor = prefs.edit();
        editor.putBoolean("hasPushTag1.2.1", pushtags);
        editor.apply();
    }

    public boolean isHasSendDeviceInfo() {
        return prefs.getBoolean("hasSendDeviceInfo", false);
    }

    public void enablePush() {
        editor = prefs.edit();
        editor.putBoolean("pushon", true);
        editor.commit();
    }

    public void disablePush() {
        editor = prefs.edit();
        editor.putBoolean("pushon", false);
        editor.commit();

    }

    /**
     * Push, sounds and vibration all default to true, so they count as on until a disable call
     * stores false.
     */
    public boolean isPushOn() {
        return prefs.getBoolean("pushon", true);
    }

    public void enableSounds() {
        editor = prefs.edit();
        editor.putBoolean("Sounds", true);
        editor.commit();
    }

    public void disableSounds() {
        editor = prefs.edit();
        editor.putBoolean("Sounds", false);
        editor.commit();
    }

    public boolean isSoundsOn() {
        return prefs.getBoolean("Sounds", true);
    }

    public void enableVibration() {
        editor = prefs.edit();
        editor.putBoolean("vibration", true);
        editor.commit();
    }

    public void disableVibration() {
        editor = prefs.edit();
        editor.putBoolean("vibration", false);
        editor.commit();
    }

    public boolean isVibrationOn() {
        return prefs.getBoolean("vibration", true);
    }

    public void enableQuietTime() {
        editor = prefs.edit();
        editor.putBoolean("quiettime", true);
        editor.commit();
    }

    public void disableQuietTime() {
        editor = prefs.edit();
        editor.putBoolean("quiettime", false);
        editor.commit();
    }

    /**
     * Quiet time also defaults to on, with start and end reading 23 and 8 until they are set.
     */
    public boolean isQuietTime() {
        return prefs.getBoolean("quiettime", true);
    }

    /**
     * Any int is stored as given, with no range check and no check that start and end are in any
     * order.
     */
    public void setQuietTimeStart(int startTime) {
        editor = prefs.edit();
        editor.putInt("quiettimestart", startTime);
        editor.commit();
    }

    public int getQuietTimeStart() {
        return prefs.getInt("quiettimestart", 23);
    }
    
    public void setQuietTimeEnd(int endTime) {
        editor = prefs.edit();
        editor.putInt("quiettimeend", endTime);
        editor.commit();
    }
    
    public int getQuietTimeEnd() {
        return prefs.getInt("quiettimeend", 8);
    }

    /**
     * The three image flags are separate keys and setting one does not clear the others; with
     * nothing written, isSmallImage and isNoImage both read true while isBigImage reads false.
     */
    public void setSmallImage(boolean isSmallImage) {
        editor = prefs.edit();
        editor.putBoolean("issmallimage", isSmallImage);
        editor.commit();
    }

    public boolean isSmallImage() {
        return prefs.getBoolean("issmallimage", true);
    }
    
    public void setBigImage(boolean isBigImage) {
        editor = prefs.edit();
        editor.putBoolean("isbigimage", isBigImage);
        editor.commit();
    }
    
    public boolean isBigImage() {
        return prefs.getBoolean("isbigimage", false);
    }
    
    public void setNoImage(boolean isNoImage) {
        editor = prefs.edit();
        editor.putBoolean("isnoimage", isNoImage);
        editor.commit();
    }
    
    public boolean isNoImage() {
        return prefs.getBoolean("isnoimage", true);
    }

    /**
     * Returns a new buffer holding the stored comma-joined string, or an empty buffer when no tags
     * were saved, so changing it does not change the stored value.
     */
    public StringBuffer getPushTags() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(prefs.getString("pushTag", ""));
        return buffer;
    }

    /**
     * New tags go in front, followed by a comma and the old string: stored "b," plus "a" gives
     * "a,b,", and the first tag added to an empty store gives "a," with a trailing comma.
     */
    public void addPushTag(String tag) {
        StringBuffer tags = new StringBuffer();
        tags.append(getPushTags());
        if (!tags.toString().contains(tag)) {
            editor = prefs.edit();
            editor.putString("pushTag", tag + "," + tags);
            editor.commit();
        }
    }

    /**
     * Writes the same way as addPushTag but without the presence check, so calling it twice with
     * one tag stores that tag twice.
     */
    public void prependPushTag(String tag) {
        StringBuffer tags = new StringBuffer();
        tags.append(getPushTags());
        editor = prefs.edit();
        editor.putString("pushTag", tag + "," + tags);
        editor.commit();
    }

    /**
     * String.split drops trailing empty strings, so "a,b," yields [a, b]; an empty store yields a
     * one-element list holding "", not an empty list.
     */
    public List<String> getPushTagList() {
        List<String> list = new ArrayList<>();
        StringBuffer tags = new StringBuffer();
        tags.append(getPushTags());
        String[] t = tags.toString().split(",");
        for (int i = 0; i < t.length; i++) {
            list.add(t[i]);
        }
        return list;
    }

    public void removePushTag(String tag) {
        List<String> list = getPushTagList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains(tag)) {
                list.remove(i);
                // Stepping i back after a removal makes the element that shifted into slot i get
                // tested too.
                i--;
            }
        }
        editor = prefs.edit();
        // List.toString gives "[a, b]", and stripping the brackets and spaces rejoins it as "a,b",
        // which drops the trailing comma that addPushTag leaves; a list emptied by the loop stores
        // "".
        editor.putString("pushTag", list.toString().replace("[", "").replace("]", "").replace(" ", ""));
        editor.commit();
    }

    public void clearPushTags() {
        editor = prefs.edit();
        editor.putString("pushTag", "");
        editor.commit();
    }

    public void setUsername(String username) {
        editor = prefs.edit();
        editor.putString("username", username);
        editor.commit();
    }

    public String getUsername() {
        return prefs.getString("username", "");
    }

    public void setPassword(String password) {
        editor = prefs.edit();
        // The argument goes through PasswordCodec.encode before it is stored, so the "password"
        // key holds what encode returns; getPassword runs PasswordCodec.decode on the way out.
        password = PasswordCodec.encode(password);
        editor.putString("password", password);
        editor.commit();
    }

    public String getPassword() {
        String password = prefs.getString("password", "");
        // An absent or empty stored value comes back as "" without decode being called.
        if (!password.equals("")) {
            password = PasswordCodec.decode(password);
        }
        return password;
    }

    /**
     * All entries go through one Editor and one commit, so they are written together; keys are
     * used as given and can overwrite any other setting in this file, such as "username".
     */
    public void saveStrings(Map<String, String> stringList) {
        editor = prefs.edit();
        for (Map.Entry<String, String> entry : stringList.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            editor.putString(key, value);
        }
        editor.commit();
    }

    public String getStringOrDefault(String key, String defValue) {
        // Reads any string key, including those saved by saveStrings; getString throws
        // ClassCastException when the key holds a non-string value such as one of the boolean
        // flags.
        return prefs.getString(key, defValue);
    }

    public void setAutoLogin(boolean isAutoLogin) {
        editor = prefs.edit();
        editor.putBoolean("autologin", isAutoLogin);
        editor.commit();
    }

    public boolean isAutoLogin() {
        return prefs.getBoolean("autologin", false);
    }

    // ------------------------------------------------------------------------
    // 登录状态和用户ID相关
    // ------------------------------------------------------------------------

    public void setLoginState(boolean isLoginState) {
        editor = prefs.edit();
        editor.putBoolean("loginstate", isLoginState);
        editor.commit();
    }

    public boolean isLoginState() {
        return prefs.getBoolean("loginstate", false);
    }

    public void setUserId(String userid) {
        editor = prefs.edit();
        editor.putString("userid", userid);
        editor.commit();
    }

    public String getUserId() {
        return prefs.getString("userid", "");
    }

    // ------------------------------------------------------------------------
    // 三个列表是否应该刷新
    // ------------------------------------------------------------------------

    public void setRecShouldRefresh(boolean isNeed) {
        editor = prefs.edit();
        editor.putBoolean("recShouldRefresh", isNeed);
        editor.commit();
    }

    public boolean isRecShouldRefresh() {
        return prefs.getBoolean("recShouldRefresh", false);
    }

    public void setDisShouldRefresh(boolean isNeed) {
        editor = prefs.edit();
        editor.putBoolean("disShouldRefresh", isNeed);
        editor.commit();
    }

    public boolean isDisShouldRefresh() {
        return prefs.getBoolean("disShouldRefresh", false);
    }

    public void setHaiShouldRefresh(boolean isNeed) {
        editor = prefs.edit();
        editor.putBoolean("haiShouldRefresh", isNeed);
        editor.commit();
    }

    public boolean isHaiShouldRefresh() {
        return prefs.getBoolean("haiShouldRefresh", false);
    }

    // 是否是手动点登录的
    public void setManualLogin(boolean isManual) {
        editor = prefs.edit();
        editor.putBoolean("ManualLogin", isManual);
        editor.commit();
    }

    public boolean isManualLogin() {
        return prefs.getBoolean("ManualLogin", false);
    }

    // 此本地数据是否可以刷新
    public void setCanRefresh(boolean isCanRefresh) {
        editor = prefs.edit();
        editor.putBoolean("IsCanRefresh", isCanRefresh);
        editor.commit();
    }

    /**
     * Unlike the flags around it, this one defaults to true, so refreshing is allowed until false
     * is stored.
     */
    public boolean isCanRefresh() {
        return prefs.getBoolean("IsCanRefresh", true);
    }

    // 详情tips显示与否
    public void setDetailTips(boolean isShow) {
        editor = prefs.edit();
        editor.putBoolean("DetailTips", isShow);
        editor.commit();
    }

    public boolean isDetailTips() {
        return prefs.getBoolean("DetailTips", false);
    }

    // 网页tips显示与否
    public void setWebTips(boolean isShow) {
        editor = prefs.edit();
        editor.putBoolean("WebTips", isShow);
        editor.commit();
    }

    public boolean isWebTips() {
        return prefs.getBoolean("WebTips", false);
    }

    // 超时重连的提示
    public void setRecTimeoutRetry(boolean isShow) {
        editor = prefs.edit();
        editor.putBoolean("RecTimeoutRetry", isShow);
        editor.commit();
    }

    public boolean isRecTimeoutRetry() {
        return prefs.getBoolean("RecTimeoutRetry", false);
    }

    public void setDisTimeoutRetry(boolean isShow) {
        editor = prefs.edit();
        editor.putBoolean("DisTimeoutRetry", isShow);
        editor.commit();
    }

    public boolean isDisTimeoutRetry() {
        return prefs.getBoolean("DisTimeoutRetry", false);
    }

    public void setHaiTimeoutRetry(boolean isShow) {
        editor = prefs.edit();
        editor.putBoolean("HaiTimeoutRetry", isShow);
        editor.commit();
    }

    public boolean isHaiTimeoutRetry() {
        return prefs.getBoolean("HaiTimeoutRetry", false);
    }

    /**
     * Reads true until markFirstRunDone stores false; clearing the app's data brings it back to
     * true.
     */
    public boolean isFirstRun() {
        return prefs.getBoolean("isfirstrun", true);
    }

    public void markFirstRunDone() {
        editor = prefs.edit();
        editor.putBoolean("isfirstrun", false);
        editor.commit();
    }

    public boolean isNewVersion() {
        return prefs.getBoolean("hasNewVersion", false);
    }

    public void setNewVersion(boolean isNew) {
        editor = prefs.edit();
        editor.putBoolean("hasNewVersion", isNew);
        editor.commit();
    }

    /**
     * Kept under its own key, separate from "isfirstrun", so the two flags are set and read
     * independently.
     */
    public boolean isThisVersionFirstRun() {
        return prefs.getBoolean("isThisVersionfirstrun131", true);
    }

    public void markThisVersionFirstRunDone() {
        editor = prefs.edit();
        editor.putBoolean("isThisVersionfirstrun131", false);
        editor.commit();
    }

    public void setMallData(String mallData) {
        editor = prefs.edit();
        editor.putString("malldata", mallData);
        editor.commit();
    }

    public String getMallData() {
        return prefs.getString("malldata", "");
    }

    public void setApi(String api) {
        editor = prefs.edit();
        editor.putString("api", api);
        editor.commit();
    }

    /**
     * Returns null rather than an empty array when no api string is stored, so callers must check
     * for null. "a,b" yields {a, b}, and "a" yields {a}; split drops trailing empty parts, so "a,"
     * also yields {a}.
     */
    public String[] getApiList() {
        String api = prefs.getString("api", "");
        String[] apis = null;
        if (!"".equals(api)) {
            if (api.contains(",")) {
                apis = api.split(",");
            } else {
                apis = new String[] { api };
            }
        }
        return apis;
    }

    public void setApiVersion(int version) {
        editor = prefs.edit();
        editor.putInt("apiversion", version);
        editor.commit();
    }

    public int getApiVersion() {
        // Reads 1 until setApiVersion has stored a value.
        return prefs.getInt("apiversion", 1);
    }

    public boolean isShouldCheckApiInfo() {
        return prefs.getBoolean("ISshouldCheckApiInfo", false);
    }

    public void setShouldCheckApiInfo(boolean isShould) {
        editor = prefs.edit();
        editor.putBoolean("ISshouldCheckApiInfo", isShould);
        editor.commit();
    }

    /**
     * The date is stored exactly as passed; DateUtils.daysBetween can compare it with
     * getCurrentDate only if it was written in that same SHORT date format.
     */
    public void setCheckUpdateDate(String date) {
        editor = prefs.edit();
        editor.putString("CheckUpdataDate", date);
        editor.commit();
    }

    public String getCheckUpdateDate() {
        return prefs.getString("CheckUpdataDate", "");
    }

    public boolean isShouldUpdateUserData() {
        return prefs.getBoolean("shouldupdatauserdata", false);
    }

    public void setShouldUpdateUserData(boolean isShould) {
        editor = prefs.edit();
        editor.putBoolean("shouldupdatauserdata", isShould);
        editor.commit();
    }

    public void setShouldLoadSmallImage(boolean isShould) {
        editor = prefs.edit();
        editor.putBoolean("IsShouldLoadSmallImage", isShould);
        editor.commit();
    }

    public boolean isShouldLoadSmallImage() {
        return prefs.getBoolean("IsShouldLoadSmallImage", false);
    }

    // IsRequested: true once a user update, a reply post or a vote has had an answer.
    public void setRequested(boolean isRequested) {
        editor = prefs.edit();
        editor.putBoolean("IsRequested", isRequested);
        editor.commit();
    }

    // 此时的api访问方式状态: true once a registration or a saved favourite has had an answer.
    public void setApiAccessState(boolean isAccessible) {
        editor = prefs.edit();
        editor.putBoolean("ApiAccessState", isAccessible);
        editor.commit();
    }

    // QuanApplied: true once a coupon application has had an answer.
    public void setQuanApplied(boolean isApplied) {
        editor = prefs.edit();
        editor.putBoolean("QuanApplied", isApplied);
        editor.commit();
    }
}
