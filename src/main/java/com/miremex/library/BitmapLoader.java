package com.miremex.library;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * Holds the one xUtils image loader of the process, built from the application context on first
 * use. Callers set their own loading/failure images and bitmap config on it.
 */
public class BitmapLoader {

	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return bitmapUtils;
	}
}
