/*
 * Handles a login reply. A valid JSON object is parsed into UserInfoModel, cached for offline use,
 * saved to the user preferences with login state on, and sent as 13. Invalid JSON sends 14. When
 * the request fails, a cached reply under the same key is replayed as 13, and only without one
 * does the receiver get 15.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.UserInfoModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LoginCallback2 extends RequestCallBack<String> {
    
    private final Handler handler;
    private final Message message;

    final AppDataHelper helper;
    /**
     * Appended to "Login" to form the cache key, so each distinct key has its own saved reply.
     */
    private final String cacheKey;
    private final DataCache cache;

    LoginCallback2(AppDataHelper appDataHelper, DataCache dataCache, String cacheKey, Message message, Handler handler) {
        this.helper = appDataHelper;
        this.cache = dataCache;
        this.cacheKey = cacheKey;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if(this.helper.appSettings.isShouldCheckApiInfo()) {
            this.helper.requestUpdateInfo();
        }

        // Raised before the body is checked, so it is set even when the reply is rejected with 14.
        this.helper.appSettings.setShouldUpdateUserData(true);
        // Cut the first JSON object out of the response text
        String result = this.helper.sliceJsonObject(responseInfo.result);
        LogUtils.logInfo("AppDataHelper", result);
        if(this.helper.isValidJson(result)) {
            // Stored before parseObject runs, kept for 432000 seconds (5 days) under "Login" plus
            // the key.
            this.cache.put("Login" + this.cacheKey, result, 432000);
            UserInfoModel user = JSON.parseObject(result, UserInfoModel.class);
            this.helper.userPrefs.setLoginState(true);
            this.helper.userPrefs.saveUserInfo(user);
            this.message.obj = user;
            this.message.what = 13;
        }
        else {
            // An invalid body sends 14 and leaves the stored login state unchanged.
            this.message.what = 14;
        }

        this.handler.sendMessage(this.message);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Switches API host before falling back to the cached reply.
        this.helper.switchApi();
        // The cached text restores login state and user info exactly as a live reply would, and
        // the receiver sees the same 13.
        if(this.cache.get("Login" + this.cacheKey) != null) {
            UserInfoModel user = JSON.parseObject(this.cache.get("Login" + this.cacheKey), UserInfoModel.class);
            this.helper.userPrefs.setLoginState(true);
            this.helper.userPrefs.saveUserInfo(user);
            this.message.obj = user;
            this.message.what = 13;
            // Unlike onSuccess, the flag is raised here only when cached data is used.
            this.helper.appSettings.setShouldUpdateUserData(true);
        }
        else {
            this.message.what = 15;
        }

        this.handler.sendMessage(this.message);
    }
}
