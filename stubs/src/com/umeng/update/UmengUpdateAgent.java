/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent, which no registry serves.
 * There is no update service here: every check answers "no update" to the registered listener.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UmengUpdateAgent {

	/** The status that tells the listener no update is available. */
	private static final int NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Answers the listener registered when the answer arrives, later on the main thread. */
	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(NO_UPDATE, null);
				}
			}
		});
	}

	/** No update can be downloaded here, so it says so instead of offering one. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
		Toast.makeText(context, "Updates are not available here", Toast.LENGTH_SHORT).show();
	}
}
