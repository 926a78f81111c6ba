/*
 * Handles the reply to a menu list request in the same way as the child-app menu callback.
 * sliceJsonArray extracts the JSON array, isValidJson gates parsing into MenuModel objects, and
 * the handler receives the list with what 86, or a bare message with what 85. On success, the JSON
 * text is cached with 3600 under "GetMenuListQuery" followed by queryIndex. A failed request calls
 * switchApi before reporting 85.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.MenuModel;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class MenuListCallback extends
        com.lidroid.xutils.http.a.d<String> {
    private final Message message;
    private final DataCache cache;
    private final int queryIndex;
    private final Handler handler;
    final AppDataHelper dataHelper;

    MenuListCallback(AppDataHelper dataHelper, Message message, DataCache cache, int queryIndex, Handler handler) {
        super();

        this.dataHelper = dataHelper;
        this.message = message;
        this.cache = cache;
        this.queryIndex = queryIndex;
        this.handler = handler;
    }

    // Called when the request succeeds
    @Override
    public void a(final com.lidroid.xutils.http.d<String> responseInfo) {
        if (dataHelper.appSettings.isShouldCheckApiInfo()) {
            dataHelper.requestUpdateInfo();
        }
        String result;
        result = responseInfo.a;
        result = dataHelper.sliceJsonArray(result);
        LogUtils.logInfo("getMenuListQuery", result);
        if (dataHelper.isValidJson(result)) {
            ArrayList<MenuModel> lst = (ArrayList<MenuModel>) JSON.parseArray(result, MenuModel.class);
            message.obj = lst;
            message.what = 86;
            // Key example: queryIndex 3 gives "GetMenuListQuery3". Only the text that passed
            // isValidJson is cached, so a rejected reply leaves any earlier entry in place.
            cache.put("GetMenuListQuery"+queryIndex,
                    result, 3600);
        } else {
            message.what = 85;
        }
        handler.sendMessage(message);
    }

    // Called when the request fails
    @Override
    public void a(HttpException error, String msg) {
        dataHelper.switchApi();
        message.what = 85;
        handler.sendMessage(message);
    }
}
