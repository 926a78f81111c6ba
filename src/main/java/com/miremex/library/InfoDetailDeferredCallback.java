/*
 * Does the same parsing as InfoDetailCallback and uses the same codes: 33 with an InfoDetailModel
 * in obj, or 34. It has no log call, and it sends once after the branch instead of inside each
 * branch. A transport failure calls switchApi and posts 34.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.InfoDetailModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class InfoDetailDeferredCallback extends RequestCallBack<String> {
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	InfoDetailDeferredCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.handler = handler;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (helper.appSettings.isShouldCheckApiInfo()) {
			helper.requestUpdateInfo();
		}
		InfoDetailModel infoItems = null;

		String xmlValue = responseInfo.result;
		// The sliced text, not the raw reply, is what isValidJson checks and what gets parsed.
		xmlValue = helper.sliceJsonObject(xmlValue);


		if(helper.isValidJson(xmlValue))
		{
			message.what = 33;
			infoItems = JSON.parseObject(xmlValue, InfoDetailModel.class);
			message.obj = infoItems;
		}
		else
		{
			message.what = 34;
		}
		
		// This single send covers both the 33 and the 34 outcome.
		handler.sendMessage(message);


	}

	@Override
	public void onFailure(HttpException error, String msg) {
		helper.switchApi();
		message.what = 34;
		handler.sendMessage(message);

	}
}
