/*
 * Loads further pages of sent reviews: the sliced JSON array is parsed into UserSendReviewModel
 * objects and posted with what 73. A parse exception posts 74, a transport failure posts 74 after
 * switchApi, and a slice that isValidJson rejects posts 75.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.UserSendReviewModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class UserSendReviewLoadMoreCallback extends RequestCallBack<String> {
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	UserSendReviewLoadMoreCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.handler = handler;
	}





	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (helper.appSettings.isShouldCheckApiInfo()) {
			helper.requestUpdateInfo();
		}
		String xmlValue = responseInfo.result;

		xmlValue = helper.sliceJsonArray(xmlValue);
		if(helper.isValidJson(xmlValue))
		{
			try
			{
				// Any exception from parseArray or the ArrayList cast is caught below and becomes
				// 74.
				ArrayList<UserSendReviewModel> sendInfo = (ArrayList<UserSendReviewModel>) JSON.parseArray(xmlValue, UserSendReviewModel.class);
				message.obj = sendInfo;
				message.what = 73;
				handler.sendMessage(message);
			}
			catch(Exception e)
			{
				message.what = 74;
				handler.sendMessage(message);
				e.printStackTrace();
			}
			
		}
		else
		{
			// These are the same codes 73, 74 and 75 that UserReceiveReviewMoreCallback uses, so
			// the code alone doesn't tell which list arrived.
			message.what = 75;
			handler.sendMessage(message);

		}


	}



	@Override
	public void onFailure(HttpException error, String msg) {
		helper.switchApi();
		message.what = 74;
		handler.sendMessage(message);

	}

}
