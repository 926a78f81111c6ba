package com.lidroid.xutils.http.a;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Stands in for xUtils' RequestCallBack under its obfuscated name: a() is onStart,
 * a(long, long, boolean) onLoading, a(http.d) onSuccess and a(HttpException, String) onFailure.
 * It forwards from the readable callback, so HttpUtils.send takes it as one.
 */
public abstract class d<T> extends RequestCallBack<T> {

	public void a() {
	}

	public void a(long total, long current, boolean isUploading) {
	}

	public abstract void a(com.lidroid.xutils.http.d<T> responseInfo);

	public abstract void a(HttpException error, String msg);

	@Override
	public void onStart() {
		a();
	}

	@Override
	public void onSuccess(ResponseInfo<T> responseInfo) {
		a(new com.lidroid.xutils.http.d<T>(responseInfo.result));
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		a(error, msg);
	}
}
