package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stands in for xUtils' HttpUtils: plain HttpURLConnection requests (so the http.proxyHost and
 * http.proxyPort system properties apply). send runs the request on a background thread and
 * delivers the body as a UTF-8 String on the main thread; sendSync blocks.
 */
public class HttpUtils {

	public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Calls onStart, then exactly one of onSuccess or onFailure (status of 300 or more, or an I/O
	 * error), once, on the main thread. An exception thrown by onSuccess is not turned into onFailure.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<String> callBack) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		callBack.onStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String body;
				try {
					body = request(method, url, params);
				} catch (final HttpException e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.getMessage());
						}
					});
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onSuccess(new ResponseInfo<String>(body));
					}
				});
			}
		}, "HttpUtils").start();
	}

	/** Runs the request on the calling thread; h() of the result is the body. */
	public ResponseStream sendSync(HttpRequest.HttpMethod method, String url) throws HttpException {
		return new ResponseStream(request(method, url, null));
	}

	/** Sends the request (with params as a form body when given) and returns the body. */
	private static String request(HttpRequest.HttpMethod method, String url, RequestParams params)
			throws HttpException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				connection.setRequestMethod(method.name());
				if (params != null) {
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = connection.getOutputStream();
					try {
						out.write(params.toFormBody().getBytes("UTF-8"));
					} finally {
						out.close();
					}
				}
				int status = connection.getResponseCode();
				if (status >= 300) {
					throw new HttpException(status + " " + connection.getResponseMessage());
				}
				return readString(connection.getInputStream());
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			throw new HttpException(e);
		}
	}

	private static String readString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			return bytes.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
