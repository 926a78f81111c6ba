package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.CheckInModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

/**
 * 签到数据返回处理类
 *
 */
class CheckInCallback extends RequestCallBack<String> {
	/**
	 * Handles the check-in reply: a new check-in posts its model, while an earlier check-in posts
	 * only a code.
	 */
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	CheckInCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.handler = handler;
	}


	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (helper.appSettings.isShouldCheckApiInfo()) {
			helper.requestUpdateInfo();
		}
		// The body is unwrapped by parseXmlValue, not by index slicing as in the list callbacks.
		String xmlValue = helper.parseXmlValue(responseInfo.result);
		LogUtils.logInfo("AppDataHelper",xmlValue);
		if(helper.isValidJson(xmlValue))
		{
			
			ArrayList<CheckInModel> checkIn = (ArrayList<CheckInModel>) JSON.parseArray(xmlValue, CheckInModel.class);
			CheckInModel model = checkIn.isEmpty() ? null : checkIn.get(0); 
			// A model with no result but with a count is a new check-in and goes out in
			// message.obj. A result of "0" also records the day but sends no model. Anything
			// else, an empty list included, gets the failure code.
			if((model != null) && (model.getResult() == null) && (model.getCheckInCount() != null))
			{
				// Stores the day of the year for both outcomes, so today is remembered as checked
				// in.
				helper.userPrefs.setCheckInDay(helper.getDayOfYear());
				message.obj = model;
				message.what = 16;
			}
			else if(model != null && "0".equals(model.getResult()))
			{
				helper.userPrefs.setCheckInDay(helper.getDayOfYear());
				message.what = 19;
			}
			else
			{
				message.what = 18;
			}
		}
		else
		{
			message.what = 18;
		}
		handler.sendMessage(message);
	}


	@Override
	public void onFailure(HttpException error, String msg) {
		helper.switchApi();
		message.what = 18;
		handler.sendMessage(message);
	}

}
