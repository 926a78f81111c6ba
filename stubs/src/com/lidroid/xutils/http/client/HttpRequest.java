package com.lidroid.xutils.http.client;

/**
 * Stands in for xUtils' HttpRequest; only its HttpMethod enum is used.
 */
public class HttpRequest {

	/** The request verb, sent as its name. */
	public enum HttpMethod {
		GET, POST
	}
}
