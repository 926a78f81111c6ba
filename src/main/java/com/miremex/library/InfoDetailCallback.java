/*
 * Handles the info-detail reply: the sliced object text is parsed into an InfoDetailModel and
 * posted with what 33. If the slice fails isValidJson the code is 34, and a transport failure also
 * posts 34 after switchApi.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.InfoDetailModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class InfoDetailCallback extends RequestCallBack<String> {
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	InfoDetailCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.handler = handler;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// requestUpdateInfo runs only when the settings flag is set, before the reply is read.
		if (helper.appSettings.isShouldCheckApiInfo()) {
			helper.requestUpdateInfo();
		}
		InfoDetailModel infoItems = null;

		String xmlValue = responseInfo.result;
		// The slice keeps the first "{" through the "}" of the first "}]", dropping the "]", so
		// "[{a}]" yields "{a}".
		xmlValue = helper.sliceJsonObject(xmlValue);
		LogUtils.logInfo("getInfoDetail",xmlValue);

		if(helper.isValidJson(xmlValue))
		{
			// what is set to 33 before parsing, and parseObject has no try around it.
			message.what = 33;
			infoItems = JSON.parseObject(xmlValue, InfoDetailModel.class);
			message.obj = infoItems;
			handler.sendMessage(message);

		}
		else
		{
			// 34 covers both invalid content and transport failure, so the handler can't tell them
			// apart.
			message.what = 34;
			handler.sendMessage(message);
		}



	}

	@Override
	public void onFailure(HttpException error, String msg) {
		helper.switchApi();
		message.what = 34;
		handler.sendMessage(message);

	}
}
