/*
 * Wraps android.util.Log behind one static on/off switch and adds a short Toast helper; each log
 * method writes only when loggingEnabled is true and the message is not null.
 */
package com.miremex.library;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtils {
	/**
	 * Public and static, so any code can change it directly, and setLoggingEnabled and
	 * setLoggingFlag both set this same field.
	 */
	public static boolean loggingEnabled = true;

	// add default Toast
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void setLoggingEnabled(boolean enableFlag) {
		loggingEnabled = enableFlag;
	}

	public static void logVerbose(String tag, String message) {
		// Log throws on a null message, so null messages are dropped here instead.
		if (loggingEnabled && message != null) {
			Log.v(tag, message);
		}
	}

	public static void logDebug(String tag, String message) {
		if (loggingEnabled && message != null) {
			Log.d(tag, message);
		}
	}

	public static void logInfo(String tag, String message) {
		if (loggingEnabled && message != null) {
			Log.i(tag, message);
		}
	}

	public static void logWarning(String tag, String message) {
		if (loggingEnabled && message != null) {
			Log.w(tag, message);
		}
	}

	public static void logError(String tag, String message) {
		if (loggingEnabled && message != null) {
			Log.e(tag, message);
		}
	}

	/**
	 * @return whether logging is enabled
	 */
	public static boolean isLoggingEnabled() {
		return loggingEnabled;
	}

	/**
	 * @param loggingFlag
	 *            whether logging is enabled
	 */
	public static void setLoggingFlag(boolean loggingFlag) {
		LogUtils.loggingEnabled = loggingFlag;
	}
}
