/*
 * Stand-in for a JPush SDK internal class, which no registry serves. It has only what
 * cn/jpush/android/a/i.java (which nothing runs) calls, so that i.java compiles; there is no push
 * service here, so no file is checked.
 */
package cn.jpush.android.c;

import android.content.Context;

public class m {

	public static boolean a(String filePath, String md5, Context context) {
		return false;
	}
}
