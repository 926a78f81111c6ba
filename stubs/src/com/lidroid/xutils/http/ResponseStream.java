package com.lidroid.xutils.http;

/**
 * Stands in for xUtils' ResponseStream, the result of HttpUtils.sendSync: the body already read.
 */
public class ResponseStream {
	private final String body;

	public ResponseStream(String body) {
		this.body = body;
	}

	/** The body as a UTF-8 String. */
	public String h() {
		return body;
	}
}
