package com.miremex.jomashopen.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves images to storage.
 */
public class ImageUtils {

	/**
	 * Returns a file name, without extension, made from the current time to the millisecond.
	 */
	public static String getTempFileName() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
	}

	/**
	 * Writes the bitmap as a JPEG of the given quality (0-100) to filePath, creating its folder
	 * first. A missing bitmap (the image has not loaded) or a failed write throws IOException.
	 */
	public static void saveImageToSD(Context context, String filePath, Bitmap bitmap, int quality)
			throws IOException {
		if (bitmap == null) {
			throw new IOException("no image to save");
		}
		File file = new File(filePath);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} finally {
			out.close();
		}
	}
}
