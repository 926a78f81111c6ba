package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Maps the user update reply onto message.what and posts the message to the handler exactly
 * once for each reply.
 */
class UserUpdateCallback extends RequestCallBack<String> {
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	UserUpdateCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.handler = handler;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (helper.appSettings.isShouldCheckApiInfo()) {
			helper.requestUpdateInfo();
		}
		helper.appSettings.setRequested(true);
		String loginResult = helper
				.parseXmlValue(responseInfo.result);
		LogUtils.logInfo("AppDataHelper",loginResult);
		if (helper.isValidJson(loginResult)) {
			// Only "0", "1" and "2" set a code here; any other value that passes the check leaves
			// what as the caller set it.
			if ("0".equals(loginResult)) {
				message.what = 78;
			} else if ("1".equals(loginResult)) {

				message.what = 81;
			} else if ("2".equals(loginResult)) {
				message.what = 82;
			}
		} else {
			message.what = 79;
		}

		handler.sendMessage(message);

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Every transport failure calls switchApi and reports the same code, whatever the
		// error.
		helper.switchApi();
		message.what = 80;
		handler.sendMessage(message);
	}

}
