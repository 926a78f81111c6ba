/*
 * Handles the reply to a child-app menu list request. sliceJsonArray cuts the body down to its
 * JSON array, isValidJson gates parsing, and the handler receives a MenuModel list with what 86,
 * or a bare message with what 85. On success, the raw JSON text, not the parsed list, goes into
 * the cache under a key ending in queryIndex, so each index keeps its own entry. A failed request
 * calls switchApi before reporting 85.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.MenuModel;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class ChildAppMenuListCallback extends
        com.lidroid.xutils.http.a.d<String> {
    private final Message message;
    private final DataCache cache;
    private final int queryIndex;
    private final Handler handler;
    final AppDataHelper dataHelper;

    ChildAppMenuListCallback(AppDataHelper dataHelper, Message message, DataCache cache, int queryIndex, Handler handler) {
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
            // Key example: queryIndex 2 gives "GetMenuListQueryForChildApp2". The prefix differs
            // from the one MenuListCallback uses, so the two callbacks never overwrite each
            // other's entries.
            cache.put("GetMenuListQueryForChildApp" + queryIndex,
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
