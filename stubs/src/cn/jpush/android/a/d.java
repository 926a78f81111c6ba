/*
 * Stand-in for a JPush SDK internal class, which no registry serves. It has only what
 * cn/jpush/android/a/i.java (which nothing runs) calls, so that i.java compiles; there is no push
 * service here, so nothing is downloaded.
 */
package cn.jpush.android.a;

import android.content.Context;

class d {

	static boolean a(String k, Context context, String fileName, String msgId, boolean f) {
		return false;
	}
}
