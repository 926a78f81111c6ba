/*
 * Turns the reply to a message-list request into a Handler message. The body passes through the
 * helper's sliceJsonArray and isValidJson before fastjson parses it into MessageModel objects, and
 * the outcome is posted as a code in what. Each path sends the Message given at construction once.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.MessageModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

/**
 * 消息列表请求回调
 */
class MessageListMoreCallback extends RequestCallBack<String> {

    private final Message message;
    private final Handler handler;
     final  AppDataHelper  helper;

    /**
     * obj is filled only on the 73 path, so the other codes leave it as it was before.
     */
    MessageListMoreCallback(AppDataHelper helper, Message message, Handler handler) {
        this.helper = helper;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // Runs before the body is read, whatever the outcome.
        if (helper.appSettings.isShouldCheckApiInfo()) {
            helper .requestUpdateInfo();
        }
        String originalData = response.result;
        String jsonStr = helper.sliceJsonArray(originalData);
        if (helper.isValidJson(jsonStr)) {
            try {
                // If parseArray throws, the assignment never happens and the catch below sends 74
                // instead.
                message.obj = (ArrayList<MessageModel>) JSON.parseArray(jsonStr, MessageModel.class);
                // 73 means obj holds the parsed list, 74 a parse exception or network failure, and
                // 75 text that fails the JSON check.
                message.what = 73;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                message.what = 74;
                handler.sendMessage(message);
            }
        } else {
            message.what = 75;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // switchApi runs before the failure code is posted, and obj is left untouched.
        helper.switchApi();
        message.what = 74;
        handler.sendMessage(message);
    }
}
