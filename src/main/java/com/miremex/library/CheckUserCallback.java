/*
 * Turns the reply of a user check into a handler message: after unwrapping, "userNull" posts 62, a
 * "name,True" pair posts 61 with the name in obj, and anything else posts 63. A transport failure
 * also posts 63, after calling switchApi.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CheckUserCallback extends RequestCallBack<String> {
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	CheckUserCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.handler = handler;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (helper.appSettings.isShouldCheckApiInfo()) {
			helper.requestUpdateInfo();
		}
		String reply = helper
		        .parseXmlValue(responseInfo.result);
		
		// The "userNull" test and the split run only after isValidJson accepts the unwrapped
		// reply; otherwise the result is 63.
		if(helper.isValidJson(reply))
		{
			if("userNull".equals(reply))
			{
				message.what = 62;
			}
			else
			{

					try
					{
						// 返回格式：用户名,True/False
						String[] checkResult = reply.split(",");
						// A reply with no comma throws ArrayIndexOutOfBoundsException at index 1,
						// which the catch turns into 63.
						String username = checkResult[0];
						String userStatus = checkResult[1];
						// Only the exact text True counts, so "name,true" or "name,False" gives
						// 63.
						if("True".equals(userStatus))
						{
							message.obj = username;
							message.what = 61;
						}
						else
						{
							message.what = 63;
						}

					}
					catch(Exception e)
					{
						e.printStackTrace();
						message.what = 63;
					}



			}
		}
		else
		{
			message.what = 63;
		}


		handler.sendMessage(message);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		helper.switchApi();
		message.what = 63;
		handler.sendMessage(message);

	}

}
