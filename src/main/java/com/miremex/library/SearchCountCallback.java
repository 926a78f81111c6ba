/*
 * Handles a search-count response. The helper slices a JSON object out of the body, and fastjson
 * maps it to a SearchCountModel that is set as the message's obj. Only that path sends the
 * message. An invalid slice or a parse exception sends nothing, so the handler gets no reply in
 * those cases.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.SearchCountModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 获取搜索结果数目请求回调函数
 */
class SearchCountCallback extends RequestCallBack<String> {

    private final Message message;
    private final Handler handler;
    final         AppDataHelper  helper;

    SearchCountCallback(AppDataHelper helper, Message message, Handler handler) {
        this.helper = helper;
        this.message = message;
        this.handler = handler;
    }

    /**
     * Start and progress events are overridden with empty bodies and ignored.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (helper.appSettings.isShouldCheckApiInfo()) {
            helper .requestUpdateInfo();
        }
        String originalData = response.result;
        String jsonStr = helper.sliceJsonObject(originalData);
        LogUtils.logInfo("getSearchCount", jsonStr);
        if (helper.isValidJson(jsonStr)) {
            try {
                message.obj = JSON.parseObject(jsonStr,
                        SearchCountModel.class);
                // message.what is never set in this class, so the handler sees whatever code the
                // caller put on the message before the request.
                handler.sendMessage(message);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Network failure only calls switchApi; nothing is sent.
        helper.switchApi();
    }
}
