/*
 * Stand-in for the JPush SDK's JPushInterface, which no registry serves.
 * No push service runs here: the calls only keep the settings they are given, in the static
 * fields below, and nothing is ever pushed.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

	/** Set by stopPush, cleared by init and resumePush. */
	public static boolean pushStopped;

	public static BasicPushNotificationBuilder defaultNotificationBuilder;

	public static int silenceStartHour;
	public static int silenceStartMinute;
	public static int silenceEndHour;
	public static int silenceEndMinute;

	public static int latestNotificationNumber;

	/** Volatile, as setAliasAndTags is also called from a worker thread. */
	public static volatile String alias;
	public static volatile Set<String> tags;

	public static void init(Context context) {
		pushStopped = false;
	}

	public static void resumePush(Context context) {
		pushStopped = false;
	}

	public static void stopPush(Context context) {
		pushStopped = true;
	}

	public static boolean isPushStopped(Context context) {
		return pushStopped;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** Without the service this device is never registered, so its id is empty. */
	public static String getRegistrationID(Context context) {
		return "";
	}

	public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
		defaultNotificationBuilder = builder;
	}

	public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour,
			int endMinute) {
		silenceStartHour = startHour;
		silenceStartMinute = startMinute;
		silenceEndHour = endHour;
		silenceEndMinute = endMinute;
	}

	public static void setLatestNotifactionNumber(Context context, int number) {
		latestNotificationNumber = number;
	}

	/** Keeps the alias and tags and answers the callback, on the caller's thread, with 0 (success). */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags,
			TagAliasCallback callback) {
		JPushInterface.alias = alias;
		JPushInterface.tags = tags;
		callback.gotResult(0, alias, tags);
	}
}
