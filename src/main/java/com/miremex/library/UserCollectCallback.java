/*
 * Loads a user's favourites list. The helper slices a JSON array from the raw body, and fastjson
 * parses it into UserCollectModel items that are sent as obj with code 37. Text that fails the
 * JSON check is reported as 26. A network failure is reported as 38, after the helper switches the
 * API address.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.UserCollectModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

/**
 * 用户收藏列表请求回调函数
 */
class UserCollectCallback extends RequestCallBack<String> {

    private final Message message;
    private final Handler handler;
      final AppDataHelper  helper;

    UserCollectCallback(AppDataHelper helper, Message message, Handler handler) {
        this.helper = helper;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (helper.appSettings.isShouldCheckApiInfo()) {
            helper .requestUpdateInfo();
        }
        String originalData = response.result;
        String jsonStr = helper.sliceJsonArray(originalData);
        LogUtils.logInfo("AppDataHelper", jsonStr);
        if (helper.isValidJson(jsonStr)) {
            // Unlike in MessageListCallback, no try block wraps this parse, so an exception thrown
            // by fastjson leaves onSuccess before sendMessage runs.
            message.obj = (ArrayList<UserCollectModel>)JSON.parseArray(
                    jsonStr, UserCollectModel.class);
            message.what = 37;
        } else {
            message.what = 26;
        }
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        helper.switchApi();
        message.what = 38;
        handler.sendMessage(message);
    }
}
