/*
 * Handles the reply to a push tag list request. The body is cut to a JSON array by sliceJsonArray
 * and checked with isValidJson. It is then parsed into PushTagModel objects and sent with what 88,
 * or with what 87 when the check fails. Valid JSON text is cached under one fixed key. A failed
 * request calls switchApi and reports 87.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.PushTagModel;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class PushTagListCallback extends
        com.lidroid.xutils.http.a.d<String> {
    private final Message message;
    private final DataCache cache;
    private final Handler handler;
    final AppDataHelper dataHelper;

    PushTagListCallback(AppDataHelper dataHelper, Message message, DataCache cache, Handler handler) {
        super();

        this.dataHelper = dataHelper;
        this.message = message;
        this.cache = cache;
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
        LogUtils.logInfo("GetPushTagListQuery is null", result);
        if (dataHelper.isValidJson(result)) {
            ArrayList<PushTagModel> lst = (ArrayList<PushTagModel>) JSON.parseArray(result, PushTagModel.class);
            message.obj = lst;
            message.what = 88;
            // One fixed key is used, so each valid reply replaces the previous cached tag list.
            // The 86400 passed here is 24 times the 3600 the menu callbacks pass.
            cache.put("GetPushTagListQuery",
                    result, 86400);
        } else {
            message.what = 87;
        }
        handler.sendMessage(message);
    }

    // Called when the request fails
    @Override
    public void a(HttpException error, String msg) {
        dataHelper.switchApi();
        message.what = 87;
        handler.sendMessage(message);
    }
}
