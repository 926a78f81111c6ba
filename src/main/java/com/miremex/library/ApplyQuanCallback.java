/*
 * Turns the reply to a coupon-apply request into one Message for the handler. On success, it may
 * call requestUpdateInfo and marks the quan as applied in appSettings. It then extracts JSON from
 * the body with parseXmlValue, checks it with isValidJson and parses it into ApplyQuanModel
 * objects, reporting what 53 with one model or what 54. On failure it calls switchApi and reports
 * 54. The Message passed in is filled and sent, never copied.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.ApplyQuanModel;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class ApplyQuanCallback extends
        com.lidroid.xutils.http.a.d<String> {
    private final Message message;
    private final Handler handler;
    final AppDataHelper dataHelper;

    ApplyQuanCallback(AppDataHelper dataHelper, Message message, Handler handler) {
        super();

        this.dataHelper = dataHelper;
        this.message = message;
        this.handler = handler;
    }

    // Called when the request succeeds
    @Override
    public void a(final com.lidroid.xutils.http.d<String> responseInfo) {
        if (dataHelper.appSettings.isShouldCheckApiInfo()){
            dataHelper.requestUpdateInfo();
        }
        // The applied flag is set before the body is examined, so it stays true even when this
        // reply ends as what 54.
        dataHelper.appSettings.setQuanApplied(true);
        String result;
        String resultStr;
        resultStr = responseInfo.a;
        result = dataHelper.parseXmlValue(resultStr);
        LogUtils.logInfo("AppDataHelper", result);
        if (dataHelper.isValidJson(result)) {
            ArrayList<ApplyQuanModel> lst = (ArrayList<ApplyQuanModel>) JSON.parseArray(result, ApplyQuanModel.class);
            // Only the first element is sent; an empty list reports 54, as invalid JSON does.
            message.obj = lst.isEmpty() ? null : lst.get(0);
            message.what = lst.isEmpty() ? 54 : 53;
        } else {
            message.what = 54;
        }
        handler.sendMessage(message);
    }

    // Called when the request fails
    @Override
    public void a(HttpException error, String msg) {
        // switchApi runs before the handler is told, so anything the handler starts in response
        // already sees the switched state.
        dataHelper.switchApi();
        message.what = 54;
        LogUtils.logInfo("getUserExchangeApply", msg);
        handler.sendMessage(message);
    }
}
