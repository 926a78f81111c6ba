/*
 * Handles an info-list response the same way as the other info-list callbacks. The sliced JSON
 * array becomes a list of InfoListModel, sent as 73. A parse exception or a failed request gives
 * 74, and invalid JSON gives 5. The single Message passed in is filled and sent once per callback.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.InfoListModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class InfoListCallbackB extends RequestCallBack<String> {
    
    private final Handler handler;
    private final Message message;

    /**
     * Holds the settings, slicing, validation and host switching used below.
     */
    final AppDataHelper helper;

    InfoListCallbackB(AppDataHelper appDataHelper, Message message, Handler handler) {
        super();
        this.helper = appDataHelper;
        this.message = message;
        this.handler = handler;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The first success after a host switch also asks for update info.
        if(this.helper.appSettings.isShouldCheckApiInfo()) {
            this.helper.requestUpdateInfo();
        }

        LogUtils.logInfo("result", responseInfo.result);
        // Only the array part of the body is validated and parsed.
        String result = this.helper.sliceJsonArray(responseInfo.result);
        if(this.helper.isValidJson(result)) {
            try {
                this.message.obj = ((ArrayList)JSON.parseArray(result, InfoListModel.class));
                this.message.what = 73;
            }
            catch(Exception e) {
                // A thrown parse error becomes 74, which the receiver also gets for network
                // failure.
                e.printStackTrace();
                this.message.what = 74;
            }
        }
        else {
            // 5 is sent when the sliced text fails validation; obj is left as given.
            this.message.what = 5;
        }

        this.handler.sendMessage(this.message);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Rotates to the next API host before reporting 74 with no data.
        this.helper.switchApi();
        this.message.what = 74;
        this.handler.sendMessage(this.message);
    }
}
