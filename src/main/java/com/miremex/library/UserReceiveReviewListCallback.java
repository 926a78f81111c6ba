/*
 * Loads the first page of received reviews: the reply is sliced to a JSON array, parsed into
 * UserReceiveReviewModel objects and posted as a flat list with what 70. A parse exception posts
 * 71, a transport failure posts 71 after switchApi, and a slice that fails isValidJson posts 72.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.UserReceiveReviewModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class UserReceiveReviewListCallback extends RequestCallBack<String> {
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	UserReceiveReviewListCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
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
				// The ArrayList cast relies on what parseArray returns; any exception here becomes
				// 71.
				ArrayList<UserReceiveReviewModel> receiveReviewList = (ArrayList<UserReceiveReviewModel>) JSON.parseArray(xmlValue, UserReceiveReviewModel.class);
				message.obj = receiveReviewList;
				message.what = 70;
				handler.sendMessage(message);
			}
			catch(Exception e)
			{
				message.what = 71;
				handler.sendMessage(message);
				e.printStackTrace();
			}
			
		}
		else
		{
			// 72 marks a slice that isValidJson rejects, apart from the 71 used for exceptions and
			// failures.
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
