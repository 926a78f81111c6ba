package com.miremex.jomashopen.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures used to lay out the main screen's tabs.
 */
public class BaseTools {

	/**
	 * Returns the width of the activity's display in pixels.
	 */
	public static int getWindowsWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
