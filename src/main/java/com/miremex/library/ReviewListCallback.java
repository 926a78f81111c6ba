/*
 * Loads the first page of reviews: the reply is sliced to a JSON array, parsed into ReviewModel
 * objects and grouped by ReviewReplyBuilder.buildReplyLists, and the grouped result is posted with
 * what 64. A parse or grouping exception and a transport failure post 65. A slice that fails
 * isValidJson posts 66.
 */
package com.miremex.library;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.miremex.library.model.ReviewModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class ReviewListCallback extends RequestCallBack<String> {
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	ReviewListCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.handler = handler;
	}

	/**
	 * onLoading and onStart are empty overrides, so progress and start events have no effect.
	 */
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (helper.appSettings.isShouldCheckApiInfo()) {
			helper.requestUpdateInfo();
		}
		LogUtils.logInfo("result", responseInfo.result);
		String xmlValue = responseInfo.result;
		xmlValue = helper.sliceJsonArray(xmlValue);
		if(helper.isValidJson(xmlValue))
		{
			try 
			{
				// The cast relies on parseArray returning an ArrayList. Any exception here, or in
				// buildReplyLists, is caught and gives 65.
				ArrayList<ReviewModel> reviewList = (ArrayList<ReviewModel>) JSON.parseArray(xmlValue, ReviewModel.class);
				// obj carries the grouped reply lists, not the flat parsed list.
				message.obj = ReviewReplyBuilder.buildReplyLists(reviewList);
				message.what = 64;
				handler.sendMessage(message);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				message.what = 65;
				handler.sendMessage(message);
			}
		}
		else
		{
			// 66 marks content that isValidJson rejects, kept apart from the 65 used for
			// exceptions and transport failure.
			message.what = 66;
			handler.sendMessage(message);

		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		helper.switchApi();
		message.what = 65;
		handler.sendMessage(message);


	}


}
