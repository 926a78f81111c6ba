/*
 * Stand-in for a JPush SDK internal class, which no registry serves. It has only what
 * cn/jpush/android/a/i.java (which nothing runs) calls, so that i.java compiles; there is no push
 * service here, so it holds no message.
 */
package cn.jpush.android.a;

import android.content.Context;

class h {

	/** The type of ac_2: the fields i.java reads (j a URL, i, k) and writes (n). */
	static class Entity {
		String j;
		boolean i;
		String k;
		String n;
	}

	Entity ac_2;

	/** A message id. */
	String c;

	boolean f() {
		return false;
	}

	/** Named as i.java calls it; javac makes no accessor of this name here, as h has no private members. */
	static void access$600(h manager, h task, Context context) {
	}
}
