/*
 * Background thread that handles one h task. It first checks the task's URL with l.a and reports
 * code 996 if that check fails. When the task's ac_2.i flag is set, it gets an md5 value from n.a,
 * calls d.a, builds a save path and passes the path and md5 to m.a. Any failure reports 1014, plus
 * 1021 when no md5 was obtained. On success it reports the constructor's result code c and calls
 * h.access$600 with d_3, a_4 and the context.
 */
package cn.jpush.android.a;

import android.content.Context;

import cn.jpush.android.service.ServiceInterface;

final class i extends Thread {

	private static final String[] z;

	final h d_3;

	final h a_4;

	final Context b;

	/**
	 * Reported through ServiceInterface.a only on the success paths; every failure path reports a
	 * fixed code instead.
	 */
	final int c;

	i(h manager, h task, Context context, int resultCode) {
		this.d_3 = manager;
		this.a_4 = task;
		this.b = context;
		this.c = resultCode;
	}

	@Override
	public final void run() {
		String url = a_4.ac_2.j;
		String msgId = a_4.c;
		if (l.a(url)) {
			if (a_4.ac_2.i) {
				String md5 = null;
				boolean isMd5Get = false;
				// Up to four attempts
				for (int i = 0; i < 4; i++) {
					md5 = cn.jpush.android.c.n.a(url, 5, 5000L);
					// The loop stops at the first value for which n.a returns false; if no attempt
					// qualifies, md5 keeps the fourth attempt's value.
					if (!cn.jpush.android.c.n.a(md5)) {
						isMd5Get = true;
						break;
					}
				}

				// r.b runs and the method returns before the file steps, so ac_2.n stays unset.
				if (!isMd5Get) {
					ServiceInterface.a(msgId, 1014, b);
					ServiceInterface.a(msgId, 1021, cn.jpush.android.c.a.b(b, url),
							b);
					cn.jpush.android.c.r.b();
					return;
				}
				String fileName = url.substring(0, url.lastIndexOf("") + 1);
				if (!d.a(a_4.ac_2.k, b,
						fileName, msgId, a_4.f())) {
					cn.jpush.android.c.r.b();
					ServiceInterface.a(msgId, 1014, b);
					return;
				}
				String saveFilePathString;

				// a_4.f() picks the path form: k.b plus msgId plus z[1] when true, k.a plus msgId
				// when false.
				if (a_4.f()) {
					saveFilePathString = cn.jpush.android.c.k.b(b, msgId) + msgId
							+ z[1];
				} else {
					saveFilePathString = cn.jpush.android.c.k.a(b, msgId) + msgId;
				}
				if (cn.jpush.android.c.m.a(saveFilePathString, md5, b)) {
					a_4.ac_2.n = new StringBuilder(z[0]).append(
							saveFilePathString).toString();
					ServiceInterface.a(msgId, c, b);
					h.access$600(d_3, a_4, b);
				} else {
					ServiceInterface.a(msgId, 1014, b);
				}
			} else {
				// With the ac_2.i flag clear, no md5 or file step runs and success is reported at
				// once.
				ServiceInterface.a(msgId, c, b);
				h.access$600(d_3, a_4, b);
			}
		} else {
			ServiceInterface.a(a_4.c, 996, b);
		}
	}

	// Decodes the string table: each char is XORed with a five-entry key
	static {
		String[] encoded = new String[] { "", "" };
		String[] data = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] toCharArray = encoded[n].toCharArray();
			int step = 0;
			do {
				int seed;
				switch (step % 5) {
				case 0:
					seed = 56;
					break;
				case 1:
					seed = 96;
					break;
				case 2:
					seed = 15;
					break;
				case 3:
					seed = 3;
					break;
				default:
					seed = 98;
					break;
				}
				toCharArray[step] = (char) (seed ^ toCharArray[step]);
				step++;
			} while (step < toCharArray.length);
			data[n] = new String(toCharArray).intern();
		}
		z = data;
	}
}
