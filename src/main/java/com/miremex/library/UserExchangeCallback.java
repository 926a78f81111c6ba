/*
 * Handles the reply to a user exchange request. The raw body is logged, then parseXmlValue
 * extracts JSON, which isValidJson must accept before it is parsed into UserExChangeModel objects.
 * The handler receives the whole list with what 55. An exception while parsing gives 56, text
 * rejected by isValidJson gives 57, and a failed request calls switchApi and also gives 56. Each
 * path sends the Message once.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.UserExChangeModel;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class UserExchangeCallback extends
        com.lidroid.xutils.http.a.d<String> {
    private final Message message;
    private final Handler handler;
    final AppDataHelper dataHelper;

    UserExchangeCallback(AppDataHelper dataHelper, Message message, Handler handler) {
        super();

        this.dataHelper = dataHelper;
        this.message = message;
        this.handler = handler;
    }

    // Empty overrides of the base callback hooks
    @Override
    public void a() {
    }

    @Override
    public void a(long total, long current,
                          final boolean isUploading) {
    }

    // Called when the request succeeds
    @Override
    public void a(final com.lidroid.xutils.http.d<String> responseInfo) {
        if (dataHelper.appSettings.isShouldCheckApiInfo()) {
            dataHelper.requestUpdateInfo();
        }
        // The body is logged before parseXmlValue runs, so the log shows the reply as received,
        // not the extracted JSON.
        LogUtils.logInfo("result",responseInfo.a);
        String result;
        String resultStr;
        resultStr = responseInfo.a;
        result = dataHelper.parseXmlValue(resultStr);

        if (dataHelper.isValidJson(result)) {
                // Parsing is wrapped in try here, so a parse error still reaches the handler as
                // what 56, the same code a failed request uses.
                try {
                    ArrayList<UserExChangeModel> resultModel =  (ArrayList<UserExChangeModel>)JSON.parseArray(result, UserExChangeModel.class);
                    // The whole list is sent, empty or not; an empty JSON array still reports 55.
                    message.obj = resultModel;
                    message.what = 55;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 56;
                    handler.sendMessage(message);
                }
        } else {
            message.what = 57;
            handler.sendMessage(message);
        }
    }

    // Called when the request fails
    @Override
    public void a(HttpException error, String msg) {
        dataHelper.switchApi();
        message.what = 56;
        handler.sendMessage(message);
    }
}
