/*
 * Loads promotion data. The sliced JSON array is parsed into PromotionModel objects, stored on the
 * helper's shared promotions field, sent as 6, and cached as text for 3600 seconds. When the
 * request fails, the host is switched and the cached list is sent as 700, or 7 if the cache is
 * empty. Both paths overwrite the helper's promotions field, so other readers of it see the latest
 * list.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.PromotionModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class PromotionCacheCallback extends RequestCallBack<String> {
    
    private final Message message;

    /**
     * Its promotions field is written here and read by other code through the helper.
     */
    final AppDataHelper helper;
    private final DataCache cache;
    private final Handler handler;

    PromotionCacheCallback(AppDataHelper appDataHelper, Message message, DataCache dataCache, Handler handler) {
        super();
        this.helper = appDataHelper;
        this.message = message;
        this.cache = dataCache;
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if(this.helper.appSettings.isShouldCheckApiInfo()) {
            this.helper.requestUpdateInfo();
        }

        String result = this.helper.sliceJsonArray(responseInfo.result);
        LogUtils.logInfo("promotiondataisnull", result);
        // Parsed without an isValidJson check, unlike the list callbacks in this package.
        this.helper.promotions = ((ArrayList)JSON.parseArray(result, PromotionModel.class));
        this.message.what = 6;
        // The same list object is stored on the helper and sent as obj.
        this.message.obj = this.helper.promotions;
        // Written after parsing, so only text that parseArray accepted reaches the cache.
        this.cache.put("PromotionDataCache", result, 3600);

        this.handler.sendMessage(this.message);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Switches API host before the cache is consulted.
        this.helper.switchApi();
        if(this.cache.get("PromotionDataCache") == null) {
            // Nothing cached: 7 is sent and the helper's promotions stay as they were.
            this.message.what = 7;
            this.handler.sendMessage(this.message);
        }
        else {
            this.helper.promotions = ((ArrayList)JSON.parseArray(this.cache.get("PromotionDataCache"), PromotionModel.class));
            // 700 rather than 6 tells the receiver the list came from cache, not from the server.
            this.message.what = 700;
            this.message.obj = this.helper.promotions;
            this.handler.sendMessage(this.message);
        }
    }
}
