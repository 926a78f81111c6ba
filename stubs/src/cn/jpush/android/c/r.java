/*
 * Stand-in for a JPush SDK internal class, which no registry serves. It has only what
 * cn/jpush/android/a/i.java (which nothing runs) calls, so that i.java compiles; there is no push
 * service here, so there is nothing to do.
 */
package cn.jpush.android.c;

public class r {

	public static void b() {
	}
}
