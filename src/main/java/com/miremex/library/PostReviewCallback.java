/*
 * Reads a posted review's reply as an integer after stripping the XML wrapper. A positive number
 * posts 31; zero, a negative number, text that isn't a number, or a transport failure posts 30.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PostReviewCallback extends RequestCallBack<String>
{
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	PostReviewCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.handler = handler;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (helper.appSettings.isShouldCheckApiInfo()) {
			helper.requestUpdateInfo();
		}
		// The three literal replaces remove the XML declaration and the string element wrapper,
		// and trim drops the whitespace left behind, e.g. a wrapped 12 becomes "12".
		String result = responseInfo.result.replace("<string xmlns=\"http://tempuri.org/\">", "")
				.replace("</string>", "")
				.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
				.trim();
		LogUtils.logInfo("PostReview",result);
		try
		{
			//返回值 > 0 成功
			int strToInt = Integer.parseInt(result);
			// e.g. 5 gives 31, while 0 or -1 gives 30; text such as "error" throws and also gives
			// 30.
			if(strToInt > 0)
			{
				message.what = 31;
			}
			else
			{
				message.what = 30;
			}
			handler.sendMessage(message);

		}
		catch(NumberFormatException e)
		{
			message.what = 30;
			handler.sendMessage(message);
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// switchApi is called on every transport failure before the handler is told.
		helper.switchApi();
		message.what = 30;
		handler.sendMessage(message);

	}
}
