/*
 * Nests a single constant holding the app's JPUSH_MESSAGE permission name.
 */
package com.miremex.jomashopen;

public final class PermissionConfig {
	public static final class JpushPermission {
		public static final String MESSAGE_PERMISSION = "com.miremex.jomashopen.permission.JPUSH_MESSAGE";
	}
}
