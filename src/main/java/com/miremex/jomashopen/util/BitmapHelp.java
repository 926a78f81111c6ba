package com.miremex.jomashopen.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;
import com.miremex.library.BitmapLoader;

/**
 * Gives the app's screens the one shared image loader that the library's BitmapLoader keeps.
 */
public class BitmapHelp {

	public static BitmapUtils getBitmapUtils(Context context) {
		return BitmapLoader.getBitmapUtils(context);
	}
}
