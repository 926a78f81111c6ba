/*
 * Parses a user exchange list: the reply is logged, sliced to a JSON array and parsed into
 * UserExChangeModel objects. The flat list goes out in obj with what 58. A parse exception posts
 * 59, and so does a transport failure after switchApi. A slice that fails isValidJson posts 60.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.UserExChangeModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class UserExChangeListCallback extends RequestCallBack<String> {
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	UserExChangeListCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.handler = handler;
	}

	/**
	 * onLoading and onStart are empty overrides, so progress and start events are ignored.
	 */
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (helper.appSettings.isShouldCheckApiInfo()) {
			helper.requestUpdateInfo();
		}
		// The raw reply is logged before slicing, so the log shows the unsliced text.
		LogUtils.logInfo("getLoadMoreUserExChangeListQuery",responseInfo.result);
		String xmlValue = responseInfo.result;
		xmlValue = helper.sliceJsonArray(xmlValue);
		
		if(helper.isValidJson(xmlValue))
		{
			try
			{
				// The cast relies on parseArray returning an ArrayList; a failure here is caught
				// and gives 59.
				ArrayList<UserExChangeModel> infoList = (ArrayList<UserExChangeModel>) JSON.parseArray(xmlValue, UserExChangeModel.class);
				message.obj = infoList;
				message.what = 58;
				handler.sendMessage(message);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				message.what = 59;
				handler.sendMessage(message); 
			}
			
		}
		else
		{
			// 60 separates content that isValidJson rejects from exceptions and transport errors,
			// which both give 59.
			message.what = 60;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		helper.switchApi();
		message.what = 59;
		handler.sendMessage(message);

	}
}
