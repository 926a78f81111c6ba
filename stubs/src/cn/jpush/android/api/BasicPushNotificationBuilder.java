/*
 * Stand-in for the JPush SDK's BasicPushNotificationBuilder, which no registry serves.
 * It only holds the notification settings the app writes.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

	/** Notification.FLAG_* bits. */
	public int notificationFlags;

	/** Notification.DEFAULT_* bits. */
	public int notificationDefaults;

	public BasicPushNotificationBuilder(Context context) {
	}
}
