package com.lidroid.xutils.http;

/**
 * Stands in for xUtils' ResponseInfo: the response body handed to RequestCallBack.onSuccess.
 */
public class ResponseInfo<T> {
	public T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
