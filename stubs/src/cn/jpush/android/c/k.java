/*
 * Stand-in for a JPush SDK internal class, which no registry serves. It has only what
 * cn/jpush/android/a/i.java (which nothing runs) calls, so that i.java compiles; there is no push
 * service here, so it has no folders for a message's files.
 */
package cn.jpush.android.c;

import android.content.Context;

public class k {

	public static String a(Context context, String msgId) {
		return null;
	}

	public static String b(Context context, String msgId) {
		return null;
	}
}
