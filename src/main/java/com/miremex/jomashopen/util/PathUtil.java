package com.miremex.jomashopen.util;

import android.os.Environment;

import java.io.File;

/**
 * Storage paths.
 */
public class PathUtil {

	/**
	 * Returns the external storage root, ending with a separator so a folder name can be appended.
	 */
	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getPath() + File.separator;
	}
}
