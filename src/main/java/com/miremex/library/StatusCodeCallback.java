/*
 * Reads a status code from an XML-wrapped response and reports it to the caller's handler. The
 * text "0" becomes 27, "1" becomes 28, and a result that fails the JSON check, or a network
 * failure, becomes 29. On success it also records that the API was reached and starts the pending
 * address lookup when the settings ask for it.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 状态码请求回调函数
 */
class StatusCodeCallback extends RequestCallBack<String> {

    private final Message message;
    private final Handler handler;
     final AppDataHelper  helper;

    StatusCodeCallback(AppDataHelper helper, Message message, Handler handler) {
        this.helper = helper;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (helper.appSettings.isShouldCheckApiInfo()) {
            helper .requestUpdateInfo();
        }
        //设置此时的api访问方式状态
        helper.appSettings.setApiAccessState(true);
        String responseStr = helper.parseXmlValue(response.result);
        LogUtils.logInfo("AppDataHelper", responseStr);
        if (helper.isValidJson(responseStr)) {
            // A response that passes the check but is neither "0" nor "1" matches no branch and is
            // sent with message.what unchanged.
            if ("0".equals(responseStr)) {
                message.what = 27;
            }
            else if ("1".equals(responseStr)) {
                message.what = 28;
            }
        } else {
            message.what = 29;
        }
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        helper.switchApi();
        message.what = 29;
        handler.sendMessage(message);
    }
}
