/*
 * Unwraps an app-data response with the helper's XML parsing and posts it to the caller's handler.
 * A result that passes the JSON check goes out as code 35 with the string as obj. Anything else,
 * or a network failure, goes out as 36.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 应用数据请求回调函数
 */
class AppDataCallback extends RequestCallBack<String> {

    private final Message message;
    private final Handler handler;
    final         AppDataHelper  helper;

    AppDataCallback(AppDataHelper helper, Message message, Handler handler) {
        this.helper = helper;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The pending API-address lookup rides on any successful request. Its flag is cleared only
        // when the lookup's own reply parses, so it may be asked for more than once.
        if (helper.appSettings.isShouldCheckApiInfo()) {
            helper .requestUpdateInfo();
        }
        //设置此时的api访问方式状态
        helper.appSettings.setApiAccessState(true);
        String responseStr = helper.parseXmlValue(response.result);
        LogUtils.logInfo("AppDataHelper", responseStr);
        if (helper.isValidJson(responseStr)) {
            message.obj = responseStr;
            message.what = 35;
        } else {
            message.what = 36;
        }
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The helper changes the API address before the failure code 36 is posted.
        helper.switchApi();
        message.what = 36;
        handler.sendMessage(message);
    }
}
