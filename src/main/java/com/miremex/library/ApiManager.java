/*
 * Keeps a list of API hosts in app settings as one comma-joined string and moves the active host
 * through it, reporting each change to the analytics service. The index is static, so every caller
 * in the process shares one position in the list.
 */
package com.miremex.library;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ApiManager {

	/**
	 * Starts at 1, so the first switch selects the second stored host.
	 */
	private static int apiIndex = 1;

	public static void setApiList(Context context, String[] result) {
		AppSettings appSettings = new AppSettings(context);
		StringBuffer sb = new StringBuffer();

		// No comma follows the last entry: {"a","b","c"} is stored as "a,b,c", and an empty array
		// stores an empty string.
		for (int i = 0; i < result.length; i++) {
			if (i == result.length - 1) {
				sb.append(result[i]);
			} else {
				sb.append(result[i] + ",");
			}
		}
		LogUtils.logInfo("initApi", sb.toString());
		appSettings.setApi(sb.toString());
	}

	public static void switchApi(Context context) {
		AppSettings appSettings = new AppSettings(context);
		String[] result = appSettings.getApiList();
		// With three hosts, successive calls pick indexes 1, 2, 0, 1. A null list, or an index at
		// or past the list length, changes neither host nor index.
		if (result != null && apiIndex < result.length) {

			LogUtils.logInfo("changeApi", result[apiIndex]);
			ApiConfig.setHostName(result[apiIndex]);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ip", result[apiIndex]);
			MobclickAgent.onEvent(context, "changeip", map);
			// Rotate through the host list, wrapping around at the end
			apiIndex++;
			if (apiIndex == result.length) {
				apiIndex = 0;
			}
		}
		// Set on every call, whether or not a host changed. The request callbacks read it on their
		// next success.
		appSettings.setShouldCheckApiInfo(true);
	}

}
