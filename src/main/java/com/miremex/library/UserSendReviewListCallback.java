/*
 * Loads the first page of sent reviews: the sliced JSON array is parsed into UserSendReviewModel
 * objects and posted with what 70. A parse exception posts 71, a transport failure posts 71 after
 * switchApi, and an invalid slice posts 72.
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

class UserSendReviewListCallback extends RequestCallBack<String> {
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	UserSendReviewListCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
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
				ArrayList<UserSendReviewModel>  sendReviewList = (ArrayList<UserSendReviewModel>) JSON.parseArray(xmlValue, UserSendReviewModel.class);
				message.obj = sendReviewList;
				// These are the same codes 70, 71 and 72 that UserReceiveReviewListCallback uses,
				// so the code alone doesn't tell the handler which list arrived.
				message.what =70;
				handler.sendMessage(message);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				message.what = 71;
				handler.sendMessage(message);
			}
			
		}
		else
		{
			// 72 marks a slice that isValidJson rejects, kept apart from the 71 used for
			// exceptions and failures.
			message.what = 72;
			handler.sendMessage(message);

		}




	}

	@Override
	public void onFailure(HttpException error, String msg) {
		helper.switchApi();
		message.what = 71;
		handler.sendMessage(message);


	}

}
