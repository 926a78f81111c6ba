package com.lidroid.xutils.exception;

/**
 * Stands in for xUtils' HttpException: the failure handed to a request callback
 * (an I/O error, or an HTTP status of 300 or more).
 */
public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
