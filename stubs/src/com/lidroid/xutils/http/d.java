package com.lidroid.xutils.http;

/**
 * Stands in for xUtils' ResponseInfo under its obfuscated name: the response body (field {@code a})
 * handed to the obfuscated callback com.lidroid.xutils.http.a.d.
 */
public class d<T> {
	public T a;

	public d(T a) {
		this.a = a;
	}
}
