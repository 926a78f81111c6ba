/*
 * Handles the reply to a quan detail request. parseXmlValue extracts JSON from the body,
 * isValidJson gates parsing into QuanModel objects, and only the first model is sent, with what
 * 51. Invalid JSON or an empty array gives what 52. Unlike the apply callback, it leaves
 * appSettings' applied flag untouched. A failed request calls switchApi and reports 52 too.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.QuanModel;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class QuanDetailCallback extends
        com.lidroid.xutils.http.a.d<String> {
    private final Message message;
    private final Handler handler;
    final AppDataHelper dataHelper;

    QuanDetailCallback(AppDataHelper dataHelper, Message message, Handler handler) {
        super();

        this.dataHelper = dataHelper;
        this.message = message;
        this.handler = handler;
    }

    // Called when the request succeeds
    @Override
    public void a(final com.lidroid.xutils.http.d<String> responseInfo) {
        if (dataHelper.appSettings.isShouldCheckApiInfo()) {
            dataHelper.requestUpdateInfo();
        }
        String result;
        String resultStr;
        resultStr = responseInfo.a;
        result = dataHelper.parseXmlValue(resultStr);
        LogUtils.logInfo("AppDataHelper", result);
        if (dataHelper.isValidJson(result)) {
            ArrayList<QuanModel> lst = (ArrayList<QuanModel>) JSON.parseArray(result, QuanModel.class);
            // Only the first element becomes the message object; an empty list reports 52.
            message.obj = lst.isEmpty() ? null : lst.get(0);
            message.what = lst.isEmpty() ? 52 : 51;
        } else {
            message.what = 52;
        }
        handler.sendMessage(message);
    }

    // Called when the request fails
    @Override
    public void a(HttpException error, String msg) {
        // The handler cannot tell a failed request from an unusable reply, since both arrive as
        // what 52 with no object attached.
        dataHelper.switchApi();
        message.what = 52;
        handler.sendMessage(message);
    }
}
