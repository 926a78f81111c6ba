/*
 * Holds one compile-time constant, DEBUG, fixed to false.
 */
package com.miremex.jomashopen;

public final class AppConfig {
	public static final boolean DEBUG = false;
}
