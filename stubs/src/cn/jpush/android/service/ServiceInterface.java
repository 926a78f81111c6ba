/*
 * Stand-in for a JPush SDK internal class, which no registry serves. It has only what
 * cn/jpush/android/a/i.java (which nothing runs) calls, so that i.java compiles; there is no push
 * service here, so no report goes anywhere.
 */
package cn.jpush.android.service;

import android.content.Context;

public class ServiceInterface {

	public static void a(String msgId, int code, Context context) {
	}

	public static void a(String msgId, int code, String detail, Context context) {
	}
}
