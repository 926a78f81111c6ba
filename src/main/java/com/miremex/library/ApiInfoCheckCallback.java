/*
 * Handles the reply to an API-address lookup. It parses a JSON array of entries, and for each
 * entry whose app name equals this app's package name it saves the address in the settings and
 * uses it as the host name. It then clears the lookup flag, which the other callbacks check. A
 * parse error skips that step, so the flag stays set.
 */
package com.miremex.library;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.ApiInfoModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class ApiInfoCheckCallback extends RequestCallBack<String> {
    final  AppDataHelper  helper;

    ApiInfoCheckCallback(AppDataHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        //把数据放到里面去
        try {
            LogUtils.logInfo("CheckApiInfo", response.result);
            ArrayList<ApiInfoModel> apiInfos = (ArrayList<ApiInfoModel>) JSON.parseArray(response.result, ApiInfoModel.class);
            for (ApiInfoModel model : apiInfos) {
                // If several entries match, the last one wins, because each match overwrites the
                // saved address.
                if (model.getAppName().equals(helper.context.getPackageName())) {
                    helper.appSettings.setApi(model.getApiIP());
                    ApiConfig.setHostName(model.getApiIP());
                }
            }
            helper.appSettings.setShouldCheckApiInfo(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed lookup changes nothing, so the flag stays set and the next callback that checks it
     * asks for the lookup again.
     */
    @Override
    public void onFailure(HttpException error, String msg) {

    }
}
