/*
 * Handles the reply to a posted review the way PostReviewCallback does: it strips the XML wrapper,
 * then a positive integer posts 31 and anything else posts 30. Beyond that, it logs the failure
 * text on a transport error.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 发送评论
 *
 */



class PostReviewWithReplyCallback extends RequestCallBack<String> {
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	PostReviewWithReplyCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.handler = handler;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (helper.appSettings.isShouldCheckApiInfo()) {
			helper.requestUpdateInfo();
		}
		// Unlike PostReviewCallback, this sets the IsRequested flag on every successful reply,
		// before the result is read.
		helper.appSettings.setRequested(true);
		// The literal replaces remove the XML declaration and the string element, so a wrapped "7"
		// becomes "7".
		String result = responseInfo.result.replace("<string xmlns=\"http://tempuri.org/\">", "")
		.replace("</string>", "")
		.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
		.trim();
		LogUtils.logInfo("PostReview",result);
		try
		{
			//返回值 > 0 成功
			int strToInt = Integer.parseInt(result);
			// e.g. 7 gives 31; 0 or -3 gives 30, and a body that isn't a number throws
			// NumberFormatException, which also gives 30.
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
		helper.switchApi();
		message.what = 30;
		// msg is logged only here; the handler gets just the code 30.
		LogUtils.logInfo("sendreviewerror", msg);
		handler.sendMessage(message);

	}

}
