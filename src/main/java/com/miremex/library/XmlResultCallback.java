/*
 * Maps a 0/1 XML reply onto handler codes: "1" posts 21 with the given voteRate in obj, "0" posts
 * 23, and any other text posts 22. A transport failure posts 22 after switchApi.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * XML返回0/1
 *
 */
class XmlResultCallback extends RequestCallBack<String> {
	private final Message message;
	/**
	 * This value is only echoed back in obj on success; nothing here sends it to the server.
	 */
	private final String voteRate;
	private final Handler handler;
	final AppDataHelper helper;

	XmlResultCallback(AppDataHelper appDataHelper, Message message, String voteRate, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.voteRate = voteRate;
		this.handler = handler;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (helper.appSettings.isShouldCheckApiInfo()) {
			helper.requestUpdateInfo();
		}
		// The IsRequested flag is set on every reply that arrives, before its content is checked.
		helper.appSettings.setRequested(true);
		// The literal replaces strip the XML declaration and the string element, and trim leaves
		// only the body.
		String reply = responseInfo.result.replace("<string xmlns=\"http://tempuri.org/\">", "")
		.replace("</string>", "")
		.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "")
		.trim();

		// The comparison is exact, so " 1" is trimmed to "1" first, while "true" or an empty body
		// gives 22.
		if (reply.equals("0")) {
			message.what = 23;
		} else if(reply.equals("1")){
			message.obj = voteRate;
			message.what = 21;
		} else {
			message.what = 22;
		}
		handler.sendMessage(message);

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		helper.switchApi();
		message.what = 22;
		handler.sendMessage(message);

	}

}
