/*
 * Loads further pages of reviews from the array sliced out of the reply. The array is parsed into
 * ReviewModel objects and grouped by ReviewReplyBuilder.buildReplyLists into obj with what 67. An
 * exception in parsing or grouping posts 68, and so does a transport failure after switchApi.
 * Content that fails isValidJson posts 69.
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

/**
 * Load-more form of ReviewListCallback: the same parsing and grouping, but with its own what
 * codes, distinct from the first-page ones.
 */
class ReviewListMoreCallback extends RequestCallBack<String> {
	private final Message message;

	private final Handler handler;
	final AppDataHelper helper;
	ReviewListMoreCallback(AppDataHelper appDataHelper, Message message, Handler handler) {
		helper = appDataHelper;
		this.message = message;
		this.handler = handler;
	}

	/**
	 * onLoading and onStart are empty overrides, so progress and start events do nothing.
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
		String xmlValue = responseInfo.result;
		xmlValue = helper.sliceJsonArray(xmlValue);

		if(helper.isValidJson(xmlValue))
		{
			try
			{
				// Any exception from parseArray, from the ArrayList cast or from buildReplyLists
				// is caught below and becomes 68.
				ArrayList<ReviewModel> reviewList = (ArrayList<ReviewModel>) JSON.parseArray(xmlValue, ReviewModel.class);
				message.obj = ReviewReplyBuilder.buildReplyLists(reviewList);
				message.what = 67;	
				handler.sendMessage(message);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				message.what = 68;	
				handler.sendMessage(message);
			}
		}
		else
		{
			// 69 is for a slice that isValidJson rejects, as opposed to a thrown exception.
			message.what = 69;
			handler.sendMessage(message);
		}
		



	}

	@Override
	public void onFailure(HttpException error, String msg) {
		helper.switchApi();
		message.what = 68;	
		handler.sendMessage(message);



	}

}
