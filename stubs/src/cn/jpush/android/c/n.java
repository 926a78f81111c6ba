/*
 * Stand-in for a JPush SDK internal class, which no registry serves. It has only what
 * cn/jpush/android/a/i.java (which nothing runs) calls, so that i.java compiles; there is no push
 * service here, so no checksum is fetched.
 */
package cn.jpush.android.c;

public class n {

	/** The checksum of the file at url: none without the service. */
	public static String a(String url, int retries, long timeoutMillis) {
		return null;
	}

	public static boolean a(String s) {
		return s == null || s.length() == 0;
	}
}
