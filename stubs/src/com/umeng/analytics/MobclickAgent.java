/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, which no registry serves.
 * Analytics are not rebuilt here: every call is accepted and nothing is recorded.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
	}

	public static void updateOnlineConfig(Context context) {
	}
}
