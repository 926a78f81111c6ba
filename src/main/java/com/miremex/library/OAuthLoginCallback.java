/*
 * Handles an OAuth login reply. The sliced JSON object becomes a UserInfoModel, login state and
 * user info are saved, the text is cached for 432000 seconds, and 76 is sent. Invalid JSON or a
 * parse exception sends 77. When the request fails, the host is switched and a cached reply is
 * replayed as 76 if one exists, otherwise 77 is sent.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.UserInfoModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OAuthLoginCallback extends RequestCallBack<String> {
    
    private final Message message;
    private final Handler handler;

    final AppDataHelper helper;
    /**
     * Combined with the "OAuthLogin" prefix to form the cache key.
     */
    private final String cacheKey;
    private final DataCache cache;

    OAuthLoginCallback(AppDataHelper appDataHelper, DataCache dataCache, String cacheKey, Message message, Handler handler) {
        super();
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

        // Raised before validation, so even a rejected reply sets it.
        this.helper.appSettings.setShouldUpdateUserData(true);
        String result = this.helper.sliceJsonObject(responseInfo.result);
        LogUtils.logInfo("AppDataHelper", result);
        if(this.helper.isValidJson(result)) {
            try {
                UserInfoModel user = JSON.parseObject(result, UserInfoModel.class);
                // Cached only once it parses, so onFailure never reads back text that fails. The
                // "OAuthLogin" prefix keeps it apart from plain login entries.
                this.cache.put("OAuthLogin" + this.cacheKey, result, 432000);
                // Login state is recorded only after parsing succeeds, so a bad body leaves the
                // previous state in place.
                this.helper.userPrefs.setLoginState(true);
                this.helper.userPrefs.saveUserInfo(user);
                this.message.obj = user;
                this.message.what = 76;
            }
            catch(Exception e) {
                // A parse exception and invalid JSON both send 77, the same code as a failure with
                // nothing cached.
                this.message.what = 77;
                e.printStackTrace();
            }
        }
        else {
            this.message.what = 77;
        }

        this.handler.sendMessage(this.message);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Changes API host before trying the cached reply.
        this.helper.switchApi();
        // A cached reply restores the user exactly as onSuccess does and is reported as a normal
        // success, 76.
        if(this.cache.get("OAuthLogin" + this.cacheKey) != null) {
            UserInfoModel user = JSON.parseObject(this.cache.get("OAuthLogin" + this.cacheKey), UserInfoModel.class);
            this.helper.userPrefs.setLoginState(true);
            this.helper.userPrefs.saveUserInfo(user);
            this.message.obj = user;
            this.message.what = 76;
            // Here the update flag is raised only when cached data was replayed.
            this.helper.appSettings.setShouldUpdateUserData(true);
        }
        else {
            this.message.what = 77;
        }

        this.handler.sendMessage(this.message);
    }
}
