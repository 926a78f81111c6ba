package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for xUtils' RequestParams: the fields of a form body, kept in insertion order.
 */
public class RequestParams {
	private final List<String[]> fields = new ArrayList<String[]>();

	/** Adds a body field; a null value is sent empty. */
	public void d(String name, String value) {
		fields.add(new String[] { name, value == null ? "" : value });
	}

	/** The fields as an application/x-www-form-urlencoded UTF-8 body. */
	public String toFormBody() {
		StringBuilder body = new StringBuilder();
		try {
			for (String[] field : fields) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(field[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(field[1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return body.toString();
	}
}
