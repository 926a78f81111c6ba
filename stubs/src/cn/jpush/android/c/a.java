/*
 * Stand-in for a JPush SDK internal class, which no registry serves. It has only what
 * cn/jpush/android/a/i.java (which nothing runs) calls, so that i.java compiles; there is no push
 * service here, so it knows nothing about a URL.
 */
package cn.jpush.android.c;

import android.content.Context;

public class a {

	public static String b(Context context, String url) {
		return null;
	}
}
