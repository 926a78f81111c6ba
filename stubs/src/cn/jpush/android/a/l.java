/*
 * Stand-in for a JPush SDK internal class, which no registry serves. It has only what
 * cn/jpush/android/a/i.java (which nothing runs) calls, so that i.java compiles; there is no push
 * service here, so it accepts no URL.
 */
package cn.jpush.android.a;

class l {

	static boolean a(String url) {
		return false;
	}
}
