package com.lidroid.xutils.http;

/**
 * The response of a request: its body (field {@code a}), handed to the library's callbacks that
 * extend com.lidroid.xutils.http.a.d.
 */
public class d<T> {
	public T a;

	public d(T a) {
		this.a = a;
	}
}
