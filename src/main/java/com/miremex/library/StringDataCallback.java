/*
 * Handles a generic string request. The helper unwraps the XML-wrapped result, and if it passes
 * the JSON check it is sent as obj with code 39. Content that fails the check is reported as 41. A
 * network failure is reported as 40, after the helper switches the API address.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 通用数据请求回调函数
 */
class StringDataCallback extends RequestCallBack<String> {

    private final Message message;
    private final Handler handler;
     final  AppDataHelper  helper;

    StringDataCallback(AppDataHelper helper, Message message, Handler handler) {
        this.helper = helper;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (helper.appSettings.isShouldCheckApiInfo()) {
            helper .requestUpdateInfo();
        }
        // Unlike AppDataCallback and StatusCodeCallback, this path does not set the API access
        // state.
        String responseStr = helper.parseXmlValue(response.result);
        LogUtils.logInfo("AppDataHelper", responseStr);
        if (helper.isValidJson(responseStr)) {
            message.obj = responseStr;
            message.what = 39;
        } else {
            message.what = 41;
        }
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        helper.switchApi();
        message.what = 40;
        handler.sendMessage(message);
    }
}
