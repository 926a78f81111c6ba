package com.lidroid.xutils.http.a;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * The request callback that the library's short-named callbacks (MallDataCallback, MenuListCallback
 * and others) extend: a() when the request starts, a(long, long, boolean) for its progress,
 * a(http.d) with the response and a(HttpException, String) on failure. It forwards from
 * RequestCallBack, so HttpUtils.send takes it as one.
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
