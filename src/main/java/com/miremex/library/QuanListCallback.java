/*
 * Handles a list reply whose items parse into QuanModel and reports through the caller's Handler.
 * The codes are 45 with the list, 46 when parsing throws or the request fails, and 47 when the
 * sliced text is not valid JSON. Each branch sends the Message itself, and no cache is kept.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.QuanModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class QuanListCallback extends RequestCallBack<String> {
    
    private final Handler handler;
    private final Message message;

    /**
     * Provides settings, JSON slicing and validation, and host switching.
     */
    final AppDataHelper helper;

    QuanListCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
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
        // The first success after a host switch also requests update info.
        if(this.helper.appSettings.isShouldCheckApiInfo()) {
            this.helper.requestUpdateInfo();
        }

        LogUtils.logInfo("result", responseInfo.result);
        // Only the array cut from the body is validated and parsed.
        String result = this.helper.sliceJsonArray(responseInfo.result);
        if(this.helper.isValidJson(result)) {
            try {
                this.message.obj = ((ArrayList)JSON.parseArray(result, QuanModel.class));
                this.message.what = 45;
                this.handler.sendMessage(this.message);
            }
            catch(Exception e) {
                // A parse exception reports 46, the same code onFailure uses.
                e.printStackTrace();
                this.message.what = 46;
                this.handler.sendMessage(this.message);
            }
        }
        else {
            // Invalid JSON gives 47 and leaves obj as the caller set it.
            this.message.what = 47;
            this.handler.sendMessage(this.message);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Switches API host, then reports 46 with no data, since nothing is cached.
        this.helper.switchApi();
        this.message.what = 46;
        this.handler.sendMessage(this.message);
    }
}
