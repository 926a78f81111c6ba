/*
 * Turns a mall-list response into a menu for the UI and delivers it through the Handler on the
 * Message given at construction. The JSON text is parsed into MallModel entries, and each entry
 * becomes a MenuModel after one fixed leading entry. A valid reply is cached for an hour. When the
 * request fails, the cached text is rebuilt into the same menu, so the receiver gets 48 either
 * way.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.MallModel;
import com.miremex.library.model.MenuModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class CouponMallListCallback extends RequestCallBack<String> {
    
    private final Message message;
    private final Handler handler;

    private final DataCache cache;
    /**
     * Shared helper that supplies settings, body parsing and host switching.
     */
    final AppDataHelper helper;

    CouponMallListCallback(AppDataHelper appDataHelper, Message message, DataCache dataCache, Handler handler) {
        super();
        this.helper = appDataHelper;
        this.message = message;
        this.cache = dataCache;
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // When the settings flag is up (ApiManager.switchApi raises it), a successful reply also
        // asks the helper for update info.
        if(this.helper.appSettings.isShouldCheckApiInfo()) {
            this.helper.requestUpdateInfo();
        }

        // The body goes through parseXmlValue here, where the other list callbacks use
        // sliceJsonArray.
        String result = this.helper.parseXmlValue(responseInfo.result);
        LogUtils.logInfo("getCouponMallListData is null", result);
        if(this.helper.isValidJson(result)) {
            ArrayList<MallModel> mallList = (ArrayList<MallModel>) JSON.parseArray(result, MallModel.class);
            ArrayList<MenuModel> menuList = new ArrayList<>();
            // The menu always opens with this fixed entry, which has an empty URL. The per-mall
            // entries that follow share its first argument and the value 3.
            menuList.add(new MenuModel("\u5546\u5BB6\u5217\u8868", "", "\u6240\u6709\u5546\u5BB6", 3));
            for(MallModel mall : mallList) {
                menuList.add(new MenuModel("\u5546\u5BB6\u5217\u8868", mall.getMallUrl(), mall.getMallName(), 3));
            }

            this.message.obj = menuList;
            this.message.what = 48;
            // Caches the raw JSON text, not the built menu, for 3600 seconds, so onFailure has to
            // rebuild the menu the same way.
            this.cache.put("CouponMallListDataCache", result, 3600);
        }
        else {
            // On invalid JSON, 50 is sent and obj keeps whatever the caller put there.
            this.message.what = 50;
        }

        this.handler.sendMessage(this.message);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Moves to the next API host before the cache is checked, so a retry goes elsewhere.
        this.helper.switchApi();
        String result = this.cache.get("CouponMallListDataCache");
        // A cache hit is sent as 48, the same code as a live reply, so the receiver cannot tell
        // the two apart. A miss sends 49.
        if(result != null) {
            ArrayList<MallModel> mallList = (ArrayList<MallModel>) JSON.parseArray(result, MallModel.class);
            ArrayList<MenuModel> menuList = new ArrayList<>();
            menuList.add(new MenuModel("\u5546\u5BB6\u5217\u8868", "", "\u6240\u6709\u5546\u5BB6", 3));
            for(MallModel mall : mallList) {
                menuList.add(new MenuModel("\u5546\u5BB6\u5217\u8868", mall.getMallUrl(), mall.getMallName(), 3));
            }

            this.message.obj = menuList;
            this.message.what = 48;
        }
        else {
            this.message.what = 49;
        }

        this.handler.sendMessage(this.message);
    }
}
